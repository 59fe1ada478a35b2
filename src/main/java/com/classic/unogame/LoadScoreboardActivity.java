/*
 * Lists the files in the app's private files directory as saved scoreboards, and tapping one
 * offers load or delete. Load deserializes the file into a SaveFile, passes its fields as intent
 * extras to the SCOREBOARD activity and finishes. Delete removes the file and rebuilds the list.
 * When the directory is empty, the list holds a single placeholder File named UNDEFINED; both the
 * click handler and the adapter check for that name.
 */
package com.classic.unogame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.classic.unogame.custom.FileSaveLoad;
import com.classic.unogame.custom.MyAlertDialog;
import com.classic.unogame.custom.MyProgressDialog;
import com.classic.unogame.scoreboard.SaveFile;
import com.classic.unogame.utils.Utils;
import com.github.johnpersano.supertoasts.SuperToast;

import java.io.File;
import java.util.ArrayList;

public class LoadScoreboardActivity extends Activity {
	private ListView listView;
	private MyProgressDialog progressDialog;
	private LayoutInflater inflater;
	private LoadGameAdapter adapter;
	/**
	 * Path of the placeholder entry shown when no saved files exist.
	 */
	private final String UNDEFINED = "undefined";
	/**
	 * Backing list for the adapter and the click handler. It is replaced only inside loadFiles'
	 * Handler.
	 */
	private ArrayList<File> loadedFiles = new ArrayList<File>();
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.load_main);
        
        listView = findViewById(R.id.loadGameListView);
        adapter = new LoadGameAdapter();
        listView.setAdapter(adapter);
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// Tapping the placeholder only shows a toast.
				if(loadedFiles.get(position).toString().equals(UNDEFINED)) {
					SuperToast.createDarkSuperToast(getApplicationContext(), 
							getResources().getString(R.string.load_screen_save_game_first),
							2000,
							android.R.style.Animation_Translucent, 
			            	Utils.CUSTOM_FONT, 
			            	SuperToast.BACKGROUND_UNO, 18).show();
				} else {
					final MyAlertDialog loadDeleteAlertDialog = new MyAlertDialog(LoadScoreboardActivity.this); 
					loadDeleteAlertDialog.setTitleOfAlertDialog(R.string.load_screen_choose_action);
					loadDeleteAlertDialog.setNegativeButton(R.string.load_screen_load, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// File.toString gives the path, and its last "/" segment is the bare
							// file name, e.g. "/x/files/s.bin" gives "s.bin". Load and delete both
							// resolve that name inside the files directory.
							String tempArray[] = loadedFiles.get(position).toString().split("/");
							String fileName = tempArray[tempArray.length-1];
							try {
								// Any failure here, whether reading, the cast, or using a null
								// result, lands in the catch and shows the load-error toast. The
								// dialog is cancelled in either case.
								SaveFile savedFile = (SaveFile) FileSaveLoad.load(fileName, getApplicationContext());
								Log.d("savedFile", savedFile.toString());
								Intent intent = new Intent("com.classic.unogame.SCOREBOARD");
								
								// The receiving activity reads these exact key strings, so they
								// must match it.
								intent.putExtra("START MODE", 2);
								intent.putExtra("NUMBER OF PLAYERS", savedFile.getNumberOfPlayers());
								intent.putExtra("NUMBER OF ACTIVE PLAYERS", savedFile.getNumberOfActivePlayers());
								intent.putExtra("PLAYING UP TO", savedFile.getPlayingUpToValue());
								intent.putStringArrayListExtra("PLAYER NAMES", savedFile.getPlayerNames());
								intent.putExtra("LIST OF PLAYERS", savedFile.getListOfPlayers());
								intent.putExtra("LIST OF ROUNDS", savedFile.getListOfRounds());
								intent.putExtra("INDEX DEALING CARDS", savedFile.getIndexDealingCards());
								intent.putExtra("DEALING_CARD_INDEXES", savedFile.getDealingCardIndexes());
								intent.putExtra("GAME ELAPSED TIME", savedFile.getGameElapsedTime());
								intent.putExtra("ROUND ELAPSED TIME", savedFile.getRoundElapsedTime());
								intent.putExtra("ROUND NUMBER", savedFile.getRoundNumber());
								intent.putExtra("OUT PLAYERS", savedFile.getOutPlayers());
								
								startActivity(intent);
								// Finishing removes this list from the back stack, so back from
								// the scoreboard does not return here.
								finish();
							} catch(Exception e) {
								e.printStackTrace();
								SuperToast.createDarkSuperToast(getApplicationContext(), 
										getResources().getString(R.string.load_screen_load_error),
										2000,
										android.R.style.Animation_Translucent, 
						            	Utils.CUSTOM_FONT, 
						            	SuperToast.BACKGROUND_UNO, 18).show();
							}
							loadDeleteAlertDialog.cancel();
						}
					});
					loadDeleteAlertDialog.setPositiveButton(R.string.load_screen_delete, new View.OnClickListener() {
						@Override
						public void onClick(View v) { 
							String tempArray[] = loadedFiles.get(position).toString().split("/");
							String fileName = tempArray[tempArray.length-1];
							// The list is reloaded only when deletion succeeds. On failure the
							// dialog just closes with no message.
							if (deleteSavedFile(fileName)) {
								SuperToast.createDarkSuperToast(getApplicationContext(), 
										getResources().getString(R.string.load_screen_file_deleted),
										2000,
										android.R.style.Animation_Translucent, 
						            	Utils.CUSTOM_FONT, 
						            	SuperToast.BACKGROUND_UNO, 18).show();
								loadFiles();
							}
							loadDeleteAlertDialog.cancel();
						}
					});
					loadDeleteAlertDialog.show();
				}
			}
		});
        
        // Created before the first loadFiles call, which shows it. It cannot be cancelled, so it
        // stays up until the Handler closes it.
        progressDialog = new MyProgressDialog(this, getString(R.string.load_screen_please_wait));
        progressDialog.setCancelable(false);
        // Used by the adapter to inflate each row.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loadFiles();
    }
    
    @Override
    protected void onResume() { 
    	super.onResume();
    	Utils.overrideFonts(this, findViewById(android.R.id.content));
	} 
	
	/**
	 * Rebuilds loadedFiles from the files directory. The directory is listed on the calling thread
	 * and the entries are copied on a worker thread. The Handler created here runs on the calling
	 * thread's looper, where it fills loadedFiles, refreshes the adapter and closes the progress dialog.
	 */
	private void loadFiles() {
		// Filled on the worker thread and read by the Handler. The message sent after filling
		// hands the finished list over.
		final ArrayList<File> files = new ArrayList<File>();
		final File dir = getApplicationContext().getFilesDir();
		// listFiles returns null if the directory cannot be read, and the worker then adds
		// nothing.
		final File subFiles[] = dir.listFiles();

		progressDialog.show();
		
		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				// Clearing before addAll replaces the old entries instead of appending to them.
				loadedFiles.clear();
				loadedFiles.addAll(files);
				// 666: no saved files, show the placeholder entry
				if(msg.what == 666)
					loadedFiles.add(new File(UNDEFINED));
				adapter.notifyDataSetChanged();
				progressDialog.cancel();
				super.handleMessage(msg);
			}
		};
		
		Thread loadFilesThread = new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				if(subFiles != null) {
					for (File file : subFiles) {
						files.add(file);
					}
				}
				// The message code decides whether the placeholder is added. For example, three
				// files send 999 and give three rows, while none sends 666 and gives one
				// placeholder row.
				if(files.size() == 0)	{
					handler.sendEmptyMessage(666);
				} else {
					handler.sendEmptyMessage(999);	
				}
			}
		});
		loadFilesThread.start();
	}
	
	/**
	 * Resolves the name inside the files directory. It returns false if nothing was deleted.
	 */
	private boolean deleteSavedFile(String filename) {
		return new File(getFilesDir(), filename).delete();
	}
	
	/**
	 * Rows come from loadedFiles by position. A new row is inflated on every call, and convertView
	 * is not reused.
	 */
	private class LoadGameAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return loadedFiles.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout item = (LinearLayout) inflater.inflate(R.layout.load_item, null);
			TextView itemName = item.findViewById(R.id.loadGameName);
			String filePath = loadedFiles.get(position).toString();
			
			if(filePath.equals(UNDEFINED)) {
				itemName.setText(R.string.load_screen_no_saved_games);
			} else {
				String tempArray[] = filePath.split("/");
				// The ".bin" suffix is dropped and the rest is split on "_", so "1_2_3_x.bin"
				// shows as "1.2.3. - x". A name with fewer than four parts throws
				// ArrayIndexOutOfBoundsException.
				String[] temp = tempArray[tempArray.length-1].replace(".bin", "").split("_");
				itemName.setText(temp[0] + "." + temp[1] + "." + temp[2] + ". - " + temp[3]);
			}
			
			// The custom font is applied to each freshly inflated row.
			Utils.overrideFonts(getApplicationContext(), item);
			return item;
		}
	}
}
