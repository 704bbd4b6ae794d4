/*
 * Runs a step-based restore screen in which stepState, set only through showStep, decides which
 * views show and what the single pickFileButton does. In step 1 the user picks a local file, or
 * with a stored backupKey requests data from the server. readBackupFile reads the file, decrypts
 * it with backupKey, parses it as JSON and marks which sections the backup holds, then moves to
 * step 2. Starting the restore posts an EventBus message with action restore and ordinal 3.
 * onEventBundle advances on each ordinal: 3 and 4 request restore data, 6 loops over photos, 99
 * sends a summary of the counters, and 100 shows completion and closes the activity.
 */
package tr.com.evrilin.smartrouteplanner.activity.backupRestore;

import H2.z0_2;

import t5.k_2;

import util.AppUtils;
import util.DateAdapter;
import util.Prefs;

import network.RequestManager;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import tr.com.evrilin.smartrouteplanner.R;
import tr.com.evrilin.smartrouteplanner.activity.BaseActivity;
import tr.com.evrilin.smartrouteplanner.activity.PhotoRestoreCallback;
import tr.com.evrilin.smartrouteplanner.database.DB;
import tr.com.evrilin.smartrouteplanner.model.EventBundle;

public class RestoreActivity extends BaseActivity {

	public static final int DEFAULT_STATE = 0;

	
	/**
	 * Set either from the launching intent's data in onCreate or from the document picker in
	 * onActivityResult, and always just before readBackupFile runs.
	 */
	public Uri backupUri;
	/**
	 * Holds the decrypted backup after readBackupFile. Its keys addressbook, routes, photos and
	 * routestops decide which checkboxes are ticked, labelled with counts or disabled.
	 */
	public JSONObject backupJson;
	public DB database;
	public z0_2 gson;
	
	public CheckBox addressBookCheck, routesCheck, routeStopsCheck, photoResumeCheck, stopsCheck, photosCheck;
	public LinearLayout addressBookLayout, routesLayout, routeStopsLayout, stopsLayout, photosLayout, photoResumeLayout;
	public Button pickFileButton, cancelButton;
	public ProgressBar progressBar, loadingBar;
	public TextView titleText, lastMailText, statusText;
	public LinearLayout optionsLayout;
	public boolean isCloud;
	public SimpleDateFormat displayDateFormat;
	/**
	 * Shared by every convertDateField call, which switches it to strict parsing. SimpleDateFormat
	 * keeps parse state, so concurrent calls from several threads would interfere.
	 */
	public final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");

	
	/**
	 * Sent as route_count, route_stop_count, address_book_count and photo_count in the ordinal 99
	 * summary. photoCount also bounds the photo loop at ordinal 6 and is the divisor for its
	 * progress.
	 */
	public int routeCount = 0, addressBookCount = 0, routeStopCount = 0, photoCount = 0;
	
	/**
	 * Steps: 1 choose a source, 2 preview, 3 restoring, 4 finished, -1 failed. Written only inside
	 * showStep's UI runnable. The click listener has no branch for 3, when the button is hidden
	 * anyway.
	 */
	public int stepState = 1;
	
	/**
	 * Empty means no key yet. In that case fetchBackup and readBackupFile only request a key
	 * through fetchBackupKey instead of fetching or decrypting. Otherwise it is both the server
	 * key and the decryption key.
	 */
	public String backupKey;
	
	public RestoreActivity ()
	{
		// Must never be null, because isEmpty() is called on it before any key arrives.
		backupKey = "";
	}
	
	/**
	 * Wraps all view changes in runOnUiThread so network callbacks on other threads can call it. A
	 * step value matching no branch still sets stepState and hides loadingBar but changes nothing
	 * else.
	 */
	public final void showStep(final int step) {
		try {
	        this.runOnUiThread(new Runnable() {
	            @Override
	            public void run() {
					stepState = step;
					loadingBar.setVisibility(View.GONE);
					if(stepState == 1)
					{
						//load file or from cloud
						optionsLayout.setVisibility(View.VISIBLE);
						titleText.setText(getString(R.string.select_backup_title));
						statusText.setVisibility(View.GONE);
						lastMailText.setVisibility(View.VISIBLE);
						pickFileButton.setVisibility(View.VISIBLE);
						progressBar.setVisibility(View.GONE);

					}
					else if(stepState == 2)
					{
						//backup preview
						optionsLayout.setVisibility(View.VISIBLE);
						titleText.setText(getString(R.string.restore_confirm));
						statusText.setVisibility(View.GONE);
						lastMailText.setVisibility(View.GONE);
						// From here the button label serves the start-restore action, handled by
						// the stepState == 2 branch of its listener.
						pickFileButton.setText(getText(R.string.restore_title));
						pickFileButton.setVisibility(View.VISIBLE);
						progressBar.setVisibility(View.GONE);	     				

					}
					else if(stepState == 3)
					{
						//restoring
						optionsLayout.setVisibility(View.GONE);
						titleText.setText(getString(R.string.restoring));
						statusText.setVisibility(View.VISIBLE);
						statusText.setText(getString(R.string.restoring_message));
						lastMailText.setVisibility(View.GONE);
						pickFileButton.setVisibility(View.GONE);
						progressBar.setVisibility(View.VISIBLE);
					}
					else if(stepState == 4)
					{
						//complete
						optionsLayout.setVisibility(View.GONE);
						titleText.setText(getString(R.string.restore_finished));
						statusText.setVisibility(View.GONE);
						statusText.setText("");
						lastMailText.setVisibility(View.GONE);
						pickFileButton.setVisibility(View.VISIBLE);
						pickFileButton.setText(getString(R.string.finish));
						progressBar.setVisibility(View.GONE);
					}
					else if(stepState == -1)
					{
						//error
						optionsLayout.setVisibility(View.VISIBLE);
						titleText.setText(getString(R.string.restore_failed));
						statusText.setVisibility(View.GONE);
						statusText.setText(getString(R.string.restore_failed_message));
						lastMailText.setVisibility(View.VISIBLE);
						pickFileButton.setVisibility(View.VISIBLE);
						progressBar.setVisibility(View.GONE);
					}

	            }
        	});
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}

	
	/**
	 * Cloud path. Without a key it asks the server for one with RestoreCallback mode 0. Otherwise
	 * it requests restore data for type 0 with index -1 using RestoreCallback mode 1.
	 */
	public final void fetchBackup() {
		Log.e("backupKey", backupKey);
		
    	if(backupKey.isEmpty())
    	{
    		RequestManager.getInstance().fetchBackupKey(this, new RestoreCallback(this, 0));
    	}
    	else
    	{
    		RequestManager.getInstance().fetchRestoreData(this, backupKey, 0, -1, new RestoreCallback(this, 1));
    	}
        
	}
	
	/**
	 * Reads the whole backup at backupUri into one string, decrypts it, parses it and updates the
	 * section checkboxes before moving to step 2. Without a key it only requests one
	 * (RestoreCallback mode 3) and leaves the loading bar visible. Any failure while opening,
	 * reading, decrypting or parsing shows backup_corrupted and closes the activity.
	 */
	public final void readBackupFile() {
		loadingBar.setVisibility(View.VISIBLE);
		pickFileButton.setVisibility(View.GONE);
		InputStream inputStream = null;
		
    	if(backupKey.isEmpty())
    	{
    		RequestManager.getInstance().fetchBackupKey(this, new RestoreCallback(this, 3));
    	}
    	else
    	{
    		try {
    			File file = null;
	            String path = backupUri.getScheme();

	            // file URIs are opened directly as a File. Every other scheme, such as content,
	            // goes through the ContentResolver.
	            if (path != null && path.equals("file")){
	                path = backupUri.getPath();
	                if (path != null) {
	                    file = new File(path);
	                }
	            }

	            if (file != null) {
	                inputStream = new FileInputStream(file);
	            } else {
	                inputStream = getContentResolver().openInputStream(backupUri);
	            }
	            BufferedReader r = new BufferedReader(new InputStreamReader(inputStream));
	            StringBuilder total = new StringBuilder();
	            // readLine drops line terminators, so the text passed to decrypt is the file's
	            // lines joined with no separator between them.
	            for (String line; (line = r.readLine()) != null; ) {
	                total.append(line);
	            }
	            if(inputStream != null)
	            {
	            	try
	            	{
	            		inputStream.close();
	            	}
	            	catch(Exception e)
	            	{
	            		e.printStackTrace();
	            	}
	            	
	            	
	            }
	
	            String backupText="";
	            try {
	                // If decrypting with backupKey fails, or its output is not a JSON object, this
	                // throws. The inner catch then reports the backup as corrupted.
	                backupText = Prefs.decrypt(total.toString(), backupKey);
	                backupJson = new JSONObject(backupText);
	
	                if (backupJson.has("addressbook")) {
	                    addressBookCheck.setChecked(true);
	                    try
	                    {
	                    	// Appends the array length in parentheses, so 12 entries adds " (12)"
	                    	// to the label. A parse error here is swallowed and leaves the box
	                    	// checked with its plain label.
	                    	JSONArray array = new JSONArray(backupJson.getString("addressbook"));
		                    addressBookCheck.setText(getString(R.string.address_book) + " (" + array.length() + ")");
	                    }
	                    catch(Exception ep)
	                    {
	                    	
	                    }
	                    
	                    
	                }
	
	                if (backupJson.has("routes")) {
	                    routesCheck.setChecked(true);
	                    try
	                    {
	                    	JSONArray array = new JSONArray(backupJson.getString("routes"));
	                        routesCheck.setText(getString(R.string.routes) + " (" + array.length() + ")");	                    	
	                    }
	                    catch(Exception ep)
	                    {
	                    	
	                    }
	                    
	                }
	
	                // The photos box is never pre-checked: it only gets a count, or is disabled
	                // when the section is absent. A bad photos array is not caught locally, so it
	                // sends the whole read to backup_corrupted.
	                if (backupJson.has("photos")) {
	                	JSONArray array = new JSONArray(backupJson.getString("photos"));
	                    photosCheck.setText(getString(R.string.photos) + " (" + array.length() + ")");
	                } 
	                else {
	                	photosCheck.setEnabled(false);
	                }
	
	                // Only the presence of routestops is tested; no count is shown for it.
	                if (backupJson.has("routestops")) {
	                   routeStopsCheck.setChecked(true);
	                }
	                else
	                {
	                	routeStopsCheck.setEnabled(false);
	                }
	                
	                showStep(2);
	                
	            } catch (Exception e) {
	                AppUtils.showMessage(RestoreActivity.this, R.string.backup_corrupted);
	            	finish();
	            }
            } 
            catch (Exception e) {
	        	// This outer catch covers failures opening or reading the stream, before
	        	// decryption starts.
	        	AppUtils.showMessage(RestoreActivity.this, R.string.backup_corrupted);
            	finish();
	        }   
    	}
          
	}
    
	public final void hideProgress() {
		try {
	      this.runOnUiThread(new Runnable() {
	          public void run() {
	        	  progressBar.setVisibility(View.GONE);
	        	  loadingBar.setVisibility(View.GONE);
	          }
	      });
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	  
	/**
	 * Shows pos as a whole-number percentage of total, so pos 1 and total 4 gives 25. Integer
	 * division truncates, so 1 of 3 gives 33. A total of 0 or less is ignored, which also avoids
	 * dividing by zero.
	 */
	public final void updateProgress(final int pos, final int total) {
		try {
	        this.runOnUiThread(new Runnable() {
	            @Override
	            public void run() {
	            	if (total <= 0) return;
	            	progressBar.setIndeterminate(false);
	            	progressBar.setProgress((pos * 100) / total );
	            }
        	});
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
	
	
	/**
	 * Enters step 3 and sets progress to 0. The local step count, 4 or 5 when photos are checked,
	 * is used only for this first updateProgress call.
	 */
	public final void startRestore()
    {
		showStep(3);
    	int steps = 4;
    	if(photosCheck.isChecked())
    	{
    		steps = 5;
    	}
    	
    	updateProgress(0, steps);
    	
    	// After 500 ms the runnable posts a successful ordinal 3 event on the main thread through
    	// progressBar's queue. onEventBundle turns that event into the first data request.
    	progressBar.postDelayed(new Runnable()
    	{
    			public void run()
    			{
    				try
    				{
    	            	Bundle extras = new Bundle();
    	            	extras.putString("action", "restore");
    	            	extras.putInt("ordinal", 3); 
    	            	extras.putBoolean("success", true); 
    	            	
    	            	EventBus.getDefault().post(new EventBundle(extras));
    				}
    				catch(Exception e)
    				{
    					e.printStackTrace();
    					// On failure the screen goes to step -1, where pressing the button calls
    					// startRestore again.
    					showStep(-1);
    					AppUtils.showText(RestoreActivity.this, getString(R.string.server_error_message));
    				}
    				
    			}
    	}, 500L);
    	
    }

	/** Converts a "yyyy-MM-dd" string value of the given field to epoch milliseconds (0 if unparseable). */
	public final void convertDateField(String field, JSONObject obj) {
        try {
            // A missing field makes get throw, and the empty outer catch then leaves obj
            // unchanged.
            Object value = obj.get(field);
            // Values that are not strings, or strings without a hyphen, are returned untouched. A
            // field that already holds a number is therefore never converted again.
            if (!(value instanceof String)) return;
            if (!value.toString().contains("-")) return;

            // Strict parsing rejects out-of-range days or months instead of rolling them over.
            // Such values end up as 0.
            isoDateFormat.setLenient(false);
            Date date;
            try {
                date = isoDateFormat.parse(value.toString());
            } catch (Exception e) {
                date = null;
            }

            // The format uses the device's default time zone, so the stored value is local
            // midnight of that day in epoch milliseconds.
            long timestamp = (date != null) ? date.getTime() : 0L;

            obj.remove(field);
            obj.put(field, timestamp);
        } catch (Exception e) {

        }
    }

  
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent resultData) {
	    super.onActivityResult(requestCode, resultCode, resultData);
	    // Handles only a successful result for request code 1, the document picker started in step
	    // 1.
	    if (resultCode != RESULT_OK || requestCode != 1) return;

	    backupUri = resultData.getData();
	    readBackupFile();
	}

	/**
	 * isCloud only selects the title here. The method then opens the DB, builds gson, binds the
	 * views and button listeners, registers with EventBus and shows step 1. If the intent carries
	 * a data URI, that backup is read at once and the picker is skipped.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

	    setContentView(R.layout.activity_restore);

	    isCloud = getIntent().getBooleanExtra("isCloud", false);

	    if (isCloud) setTitle(R.string.restore_cloud_title);
	    else         setTitle(R.string.restore_title);

	    database = DB.getDatabase(this);
	    k_2 builder = new k_2();
	    builder.g = true;
	    builder.h = "yyyy-MM-dd";
	    builder.b(new DateAdapter(0));
	    gson = builder.a();

	    
	    addressBookCheck = (CheckBox)findViewById(R.id.addressBookCheck);
	    routesCheck = (CheckBox)findViewById(R.id.routesCheck);
	    routeStopsCheck = (CheckBox)findViewById(R.id.routeStopsCheck);
	    photoResumeCheck = (CheckBox)findViewById(R.id.photosResumeCheck);
	    stopsCheck = (CheckBox)findViewById(R.id.stopsCheck);
	    photosCheck = (CheckBox)findViewById(R.id.photosCheck);
	    
	    ((TextView)findViewById(R.id.lastMailText)).setText(Prefs.getString(this, "lastMail", ""));
	    
	    addressBookLayout = (LinearLayout)findViewById(R.id.addressBookLayout);
	    routesLayout = (LinearLayout)findViewById(R.id.routesLayout);
	    routeStopsLayout = (LinearLayout)findViewById(R.id.routeStopsLayout);
	    stopsLayout = (LinearLayout)findViewById(R.id.stopsLayout);
	    photosLayout = (LinearLayout)findViewById(R.id.photosLayout);
	    photoResumeLayout = (LinearLayout)findViewById(R.id.photoResumeLayout);

	    pickFileButton = (Button)findViewById(R.id.pickFileButton);
	    cancelButton = (Button)findViewById(R.id.cancelButton);

	    progressBar = (ProgressBar)findViewById(R.id.backupProgress);
	    titleText = (TextView)findViewById(R.id.titleText);
	    lastMailText = (TextView)findViewById(R.id.lastMailTitle);
	    statusText = (TextView)findViewById(R.id.statusText);
	    loadingBar = (ProgressBar)findViewById(R.id.loading);
	    
	    optionsLayout = (LinearLayout)findViewById(R.id.optionsLayout);
	    
	    // One button serves every step, and its action is chosen by the current stepState.
	    pickFileButton.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View view) {
	        	if(stepState == 1)
	        	{
	        		//pick file or backup
	        		if(backupKey.isEmpty())
	        		{
	        			Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
	        			intent.addCategory(Intent.CATEGORY_OPENABLE);
	        			intent.setType("*/*"); // Tüm dosya türlerini seçmek için
	        			startActivityForResult(intent, 1);
	        		}
	        		else
	        		{
	        			//fetch backup from cloud
	    	        	loadingBar.setVisibility(View.VISIBLE);
	    	        	loadingBar.setIndeterminate(true);	    	        	
	        			fetchBackup();
	        		}
	        	}
	        	else if(stepState == 2)
	        	{
	        		//start restore
	        		startRestore();
	        	}
	        	else if(stepState == -1)
	        	{
	        		//retry restore
	        		startRestore();
	        	}
	        	else if(stepState == 4)
	        	{
	        		//close activity
	        		finish();
	        	}

	        }
	      });
	    
	    cancelButton.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View view) {
	        	finish();
	        }
	      });

	 

	    // EventBus refuses to register a class without @Subscribe methods or one already
	    // registered. Any such error is only printed.
	    try {
	        EventBus.getDefault().register(this);
	    }
	    catch(Exception e)
	    {
	    	e.printStackTrace();
	    }
	   
	    Uri uri = getIntent().getData();
	    
        displayDateFormat = AppUtils.getDateFormat(this);

	    // onCreate runs on the UI thread, so runOnUiThread applies step 1 immediately. That
	    // happens before readBackupFile can switch the screen to step 2.
	    showStep(1);
	    
	    if (uri !=  null) {
            backupUri =  uri;
            readBackupFile();
        } 
	    
	  	    
	}
	
	@Override
	public final void onDestroy() {
	    // Pairs with the register in onCreate so that no further events reach a destroyed
	    // activity.
	    EventBus.getDefault().unregister(this);

	    super.onDestroy();
	}

	/**
	 * Advances the restore chain on the main thread. A reported failure for ordinal 3, 4 or 6
	 * returns to step 1 with a server error; 99 and 100 do not check success.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventBundle(EventBundle _eventBundle) {
		// Bundle.getString returns null when the key is absent, so any EventBundle posted without
		// an action would make equals throw here.
		if(_eventBundle.data.getString("action").equals("restore"))
		{
			
            // Under ThreadMode.MAIN this already runs on the UI thread, so the runnable executes
            // immediately and clears the status text for every restore event.
            this.runOnUiThread(new Runnable() {
    	          public void run() {
    	        	  statusText.setVisibility(View.VISIBLE);
    	        	  statusText.setText("");
    	          }
    	    });
            
			Log.e("restore", _eventBundle.data.toString());
			// A missing ordinal reads as 0, which matches no branch below.
			final int requestType = _eventBundle.data.getInt("ordinal");
			if(requestType == 3)
			{
				if(_eventBundle.data.getBoolean("success"))
				{
	                // Ordinal 3, first posted by startRestore, requests data type 3 and hands the
	                // reply to RestoreCallback mode 7. Ordinal 4 below does the same for type 4
	                // with mode 6.
	                RequestManager.getInstance().fetchRestoreData(this, backupKey, 3, -1, new RestoreCallback(this, 7));
				}
				else
				{
					showStep(1);
	              	AppUtils.showText(this, getString(R.string.server_error_message));
				}
			}
			else if(requestType == 4)
			{
				if(_eventBundle.data.getBoolean("success"))
				{
	            	RequestManager.getInstance().fetchRestoreData(this, backupKey, 4, -1, new RestoreCallback(this, 6));
				}
				else
				{
					showStep(1);
	              	AppUtils.showText(this, getString(R.string.server_error_message));
				}
			}
			else if(requestType == 6)
			{
				if(_eventBundle.data.getBoolean("success"))
				{
	                
					// Missing index or photoIndex values read as 0. index is passed on as the
					// request id of the next photo fetch.
					int requestId = _eventBundle.data.getInt("index");

	                    int photoIndex = _eventBundle.data.getInt("photoIndex");

	                    // Progress now counts photos: photoIndex out of photoCount. When
	                    // photoCount is 0 the call is ignored.
	                    updateProgress(photoIndex, photoCount);
	                    
	                    
		                // Another photo is fetched only while the resume box is ticked and
		                // photoIndex is below photoCount. With photoCount 5, index 3 triggers
		                // another fetch, while index 5 ends the loop. The current index is handed
		                // to PhotoRestoreCallback in an AtomicInteger.
		                if(photoResumeCheck.isChecked() && (photoCount > photoIndex))
		                {
		                	//next photo
		                	AtomicInteger nextPhotoIndex = new AtomicInteger(photoIndex);
		                	
		                    RequestManager.getInstance().fetchRestoreData(this, backupKey, 6, requestId, new PhotoRestoreCallback(this, requestId, nextPhotoIndex));
		                }
		                else
		                {
		                	// Ends the photo stage by posting ordinal 99. Posted from the main
		                	// thread to a MAIN subscriber, EventBus delivers it to onEventBundle
		                	// right away, nested inside this call.
		                	Bundle extras = new Bundle();
		                	extras.putString("action", "restore");
		                	extras.putInt("ordinal", 99); 
		                	extras.putBoolean("success", true); 
		                	
		                	EventBus.getDefault().post(new EventBundle(extras));		                    
		                }

				}
				else
				{
					showStep(1);
	              	AppUtils.showText(this, getString(R.string.server_error_message));
				}
			}
			else if(requestType == 99)
			{
                // Builds the summary: device brand, model and OS release, the Android ID, fixed
                // type 2 and os_type 1, the four counters and the app version name. It then sends
                // this with a BackupCallback. Errors are only printed and no step change happens
                // here.
                try
                    {
                    	JSONObject deviceInfo = new JSONObject();
                        // Has its own try, so a failure reading build fields still lets the rest
                        // of the summary be sent.
                        try {
                            //Device
                            deviceInfo.put("manufacturer", Build.BRAND);
                            deviceInfo.put("model", Build.MODEL);
                            deviceInfo.put("version", Build.VERSION.RELEASE);

                        } catch (Exception exc) {
                            exc.printStackTrace();
                        }
                        JSONObject obj = new JSONObject();

                        obj.put("device_info", deviceInfo);
                        obj.put("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                        obj.put("type", 2);
                        obj.put("route_count", routeCount);
                        obj.put("route_stop_count", routeStopCount);
                        obj.put("address_book_count", addressBookCount);
                        obj.put("photo_count", photoCount);
                        obj.put("app_version", AppUtils.getPackageInfo(this).versionName);
                        obj.put("os_type", 1);
                        RequestManager.getInstance().sendRestoreInfo(this, obj, new BackupCallback());
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
			}
			else if(requestType == 100)
			{
                // tüm işlemler tamamlandı.
                showStep(4);
                // Closes the activity 3 seconds after showing step 4, through a main-looper
                // Handler. Pressing the Finish button in step 4 closes it sooner.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                            
                    }
                }, 3000);
                
			}
		}
	    
	}

	/** Renames all keys of the object via oldKeys -> newKeys when checkKey is not present. */
	public static void renameJsonKeys(JSONObject jObject, String checkKey, List<String> oldKeys, List<String> newKeys) {
	    try {
	        // checkKey marks an object that already uses the new names, so its presence skips all
	        // renaming.
	        if(!jObject.has(checkKey))
	        {
	            // Keys are copied first because removing and adding entries during iteration of
	            // jObject.keys() would disturb the iterator.
	            List<String> keys = new ArrayList<String>();
	            Iterator<String> i = jObject.keys();
	            while (i.hasNext()) {
	                keys.add(i.next());
	            }
	            for (String key : keys) // loop around key set
	            {
	                Log.e("key", key);
	                // oldKeys and newKeys are parallel lists: the key at position i in oldKeys
	                // becomes newKeys.get(i). A key missing from oldKeys gives index -1, so get
	                // throws. The silent catch then stops the loop, leaving earlier keys already
	                // renamed.
	                String newKey = newKeys.get(oldKeys.indexOf(key));
	                Log.e("newKey", newKey);
	                Object value = jObject.remove(key);
	                jObject.put(newKey, value);
	            }
	        }
	    } catch (Exception e) {

	    }
	}
}
