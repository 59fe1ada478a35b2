/*
 * Serializes one object into a private app file, replacing any file of that name, and reads it
 * back. The object must be Serializable, and the streams close even when a write or read throws.
 */
package com.classic.unogame.custom;

import android.content.Context;

import java.io.*;

public class FileSaveLoad {

	public static void save(Object object, String fileName, Context context) throws IOException {
		try(ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(fileName, Context.MODE_PRIVATE))) {
			out.writeObject(object);
		}
	}

	public static Object load(String fileName, Context context) throws IOException, ClassNotFoundException {
		try(ObjectInputStream in = new ObjectInputStream(context.openFileInput(fileName))) {
			return in.readObject();
		}
	}
}
