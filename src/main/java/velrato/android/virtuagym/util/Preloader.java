/*
 * Fills an SQLite database from bundled JSON assets in the order run by preload: activity
 * definitions, plans, per-plan activity instance files, then bodymetric definitions. One
 * json-simple parser is shared and reset at the start of each loader, which then calls the
 * resumable parse repeatedly; the handler pauses after each record so the loader can convert it to
 * ContentValues. Every record replaces its row by deleting the existing id or type and inserting
 * anew. Activity definitions are committed in batches of 300, each plan and instance file runs
 * inside one transaction opened by preload, and bodymetric definitions use no explicit
 * transaction.
 */
package velrato.android.virtuagym.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.db.BodyMetricDef;
import velrato.android.common.json.AbstractContentHandler;
import velrato.android.common.json.JsonTreeBuilder;
import velrato.android.virtuagym.db.ActivityDefinitionTable;
import velrato.android.virtuagym.db.ActivityInstanceValues;
import velrato.android.virtuagym.db.PlanTable;
import velrato.android.virtuagym.pro.gymcandifitness.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;
import fenterix.android.common.util2.DebugLog;

/**
 * Loads JSON formatted activity definitions, workout plans, activity instances and bodymetric
 * definitions from the assets into an SQLite database.
 *
 * Uses a streaming JSON parser.
 */
public class Preloader {


	private static void loadActivityDefinitions(
			InputStream inputStream,
			SQLiteDatabase db,
			JSONParser jsonParser,
			PreloadProgressListener progressListener,
			String message)
			throws ParseException, IOException {

		// Definitions per transaction batch; see the open and close checks in the loop.
		int txSize = 300;
		
		DebugLog.logDebug("Preloader", "loadActivityDefinitions: started loading activity definitions...");
		progressListener.onProgress(message, 0, 0);
		long started = System.currentTimeMillis();
		Reader reader = new BufferedReader(new InputStreamReader(inputStream));
		JsonTreeBuilder jsonTreeBuilder = new JsonTreeBuilder(3); 	
		ContentValues values = new ContentValues();
		
		// reset the parser
		jsonParser.reset();

		// inTxn records whether a batch is open, so the end of the loop and the finally block know
		// whether to close it.
		boolean inTxn = false;
		long timeStamp = 0;
		long resultCount = 0;
		int nDefinitionCount = 0;
		int n = 0;
		try {
		while (! jsonTreeBuilder.finished) {
			
			// parse the next part of the stream
			jsonParser.parse(reader, jsonTreeBuilder, true);
			
			// The header fields are read after the first chunk, while timeStamp is still 0;
			// resultCount serves only as the progress total.
			if (timeStamp == 0) {
				timeStamp = jsonTreeBuilder.getRequiredLong("timestamp");
				resultCount = jsonTreeBuilder.getRequiredLong("result_count");
			}
			
			// Chunks without a name field are not treated as definitions.
			if (jsonTreeBuilder.getValue("name") == null) continue;
			
			nDefinitionCount++;
			// Progress is reported every 10th definition, e.g. at 10, 20, 30 of resultCount.
			if (nDefinitionCount % 10 == 0) progressListener.onProgress(message, nDefinitionCount, resultCount);
			
			// n counts finished definitions, so a batch opens before definitions 1, 301, 601 and
			// the check below closes it after 300, 600; with 650 definitions the last batch of 50
			// is committed after the loop.
			if (n % txSize == 0) {
				DebugLog.logDebug("Preloader", "loadActivityDefinitions: start TXN");
				db.beginTransaction();
				inTxn = true;
			}
			
			values.clear();
			Long id = (Long) jsonTreeBuilder.getValue("id");
			ActivityDefinitionTable.putFromBundle(jsonTreeBuilder, values);
			DebugLog.logVerbose("Preloader", "loadActivityDefinitions: insert ActivityDefinition id="+id);
			
			try {
				// Deleting both the definition and its instructions first lets a reload replace
				// them instead of adding duplicate instructions.
				db.delete("activitydef", "actdefid=?", new String[]{id + ""});
				db.delete("instructions", "actdefid=?", new String[]{id + ""});
				db.insert("activitydef", "actdefid", values);
				
				// handle instructions
				List<String> instructions = (List<String>) jsonTreeBuilder.getValue("instructions");
				if (instructions != null) {
					DebugLog.logVerbose("Preloader", "loadActivityDefinitions: loading "+instructions+" instructions for ActivityDefinition id="+id);
					for (String instruction: instructions) {
						values.clear();
						values.put("actdefid", id);
						values.put("description", instruction);
						db.insert("instructions", "actdefid", values);
					}
				}
				
			} catch (SQLiteException ex) {
				// A failed statement is logged and reported, and the loop continues in the same
				// open batch.
				DebugLog.logErrorWithThrowable("Preloader", "loadActivityDefinitions: ", ex);
				VelratoAppBase.reportException(ex);
			}
			
			n++;
			if (nDefinitionCount % txSize == 0) {
				DebugLog.logDebug("Preloader", "loadActivityDefinitions: close TXN");
				db.setTransactionSuccessful();
				db.endTransaction();
				inTxn = false;
			}
			
			
		}

		if (inTxn) {
			DebugLog.logDebug("Preloader", "loadActivityDefinitions: close TXN");
			db.setTransactionSuccessful();
			db.endTransaction();
			inTxn = false;
		}
		} finally {
			// Reached with a batch still open only when parsing or reading throws; ending without
			// setTransactionSuccessful rolls that batch back.
			if (inTxn) db.endTransaction();
		}
		
		reader.close();
		
		// remember timestamp of ActivityDefinitions
		timeStamp = timeStamp * 1000;
		// The header timestamp is stored multiplied by 1000, e.g. 1500 becomes 1500000, both as
		// the activitydef last sync time and as the preload_timestamp setting.
		VelratoAppBase.instance.setLastSync("activitydef", timeStamp);
		VelratoAppBase.settings.setLong("preload_timestamp", timeStamp);
		
		// mark all ActivityDefinitions with the preload timestamp
		values.clear();
		values.put("modified", timeStamp);
		// Every row in activitydef gets this modified value, including rows not present in the
		// file.
		db.update("activitydef", values, null, null);
		
		DebugLog.logDebug("Preloader", "loadActivityDefinitions: finished loading "+nDefinitionCount+" activity definitions ("+(System.currentTimeMillis()-started)+"ms)");
	}
	
	
	private void loadActivityInstances(
			InputStream inputStream, 
			SQLiteDatabase db,
			JSONParser jsonParser)
			throws ParseException, IOException {
		
		DebugLog.logDebug("Preloader", "loadActivityInstances: start loading activity instances...");
		long started = System.currentTimeMillis();
		Reader reader = new BufferedReader(new InputStreamReader(inputStream));
		// The handler pauses after each activity, so each loop pass inserts at most one instance.
		AbstractContentHandler activityInstanceHandler = new ActivityInstanceHandler();	 
		
		// reset the parser
		jsonParser.reset();

		int n = 0;
		ContentValues activityValues = new ContentValues();
		// No transaction is opened here; preload wraps each instance file in one.
		while (! activityInstanceHandler.finished) {
			
			jsonParser.parse(reader, activityInstanceHandler, true);
			if (activityInstanceHandler.hasValues()) {
				
				n++;
				activityValues.clear();
				Long activityId = activityInstanceHandler.getLong("act_inst_id");
				ActivityInstanceValues.populateFromBundle(activityInstanceHandler, activityValues);
				DebugLog.logVerbose("Preloader", "loadActivityInstances: insert ActivityInstance id="+activityId);
				// Deleting by act_inst_id first makes the insert a replacement.
				db.delete("actinst", "actinstid=?", new String[] {activityId+""});
				db.insert("actinst", "actinstid", activityValues);
				
			}
		}
		
		reader.close();

		DebugLog.logDebug("Preloader", "loadActivityInstances: finished loading "+n+" activity instances ("+(System.currentTimeMillis()-started)+"ms)");
	}

	

	private void loadPlans(
			InputStream inputStream, 
			SQLiteDatabase db,
			JSONParser jsonParser)
			throws ParseException, IOException {
		
		DebugLog.logDebug("Preloader", "loadPlans: start loading plans...");
		long started = System.currentTimeMillis();
		Reader reader = new BufferedReader(new InputStreamReader(inputStream));
		AbstractContentHandler planHandler = new PlanHandler();	 
		
		// reset the parser
		jsonParser.reset();

		int n = 0;
		
		while (! planHandler.isFinished()) {
			
			jsonParser.parse(reader, planHandler, true);
			// A fresh ContentValues is made each pass, so the clear below has nothing to remove.
			ContentValues planValues = new ContentValues();

			if (planHandler.hasValues()) {
				
				n++;
				planValues.clear();
				// The plan id comes straight from the handler's values map; a delete count of 0
				// only means the plan is new.
				Long planId = (Long) planHandler.values.get("id");
				PlanTable.populateFromBundle(planHandler, planValues);
				DebugLog.logVerbose("Preloader", "loadPlans: delete Plan id="+planId);
				int cnt = db.delete("plan", "planid=?", new String[] {planId+""});
				if (cnt == 0) {
					DebugLog.logVerbose("Preloader", "loadPlans: no Plan with id="+planId+" existed.");
				}
				DebugLog.logVerbose("Preloader", "loadPlans: insert id="+planId);
				db.insert("plan", "planid", planValues);
				
			}
		}
		
		reader.close();

		DebugLog.logDebug("Preloader", "loadPlans: finished loading "+n+" plans ("+(System.currentTimeMillis()-started)+"ms)");
		
	}


	private void loadBodymetricDefinitions(
			InputStream inputStream,
			SQLiteDatabase db,
			JSONParser jsonParser,
			PreloadProgressListener progressListener,
			String message)
			throws ParseException, IOException {
		
		DebugLog.logDebug("Preloader", "loadBodymetricDefinitions: start loading bodymetric defs...");
		progressListener.onProgress(message, 0, 0);
		long started = System.currentTimeMillis();
		Reader reader = new BufferedReader(new InputStreamReader(inputStream));
		// reset the parser
		jsonParser.reset();
		JsonTreeBuilder jsonTreeBuilder = new JsonTreeBuilder(3); 
		ContentValues values = new ContentValues();

		long timeStamp = 0;
		long resultCount = 0;
		int nDefinitionCount = 0;

		while (! jsonTreeBuilder.finished) {
			
			jsonParser.parse(reader, jsonTreeBuilder, true);
			
			if (timeStamp == 0) {
				timeStamp = jsonTreeBuilder.getRequiredLong("timestamp");
				resultCount = jsonTreeBuilder.getRequiredLong("result_count");
			}
			
			if (jsonTreeBuilder.getValue("type") == null) continue;
			
			nDefinitionCount++;
			// Unlike activity definitions, progress is reported for every definition.
			progressListener.onProgress(message, nDefinitionCount, resultCount);
			
			values.clear();
			String type = (String) jsonTreeBuilder.getValue("type");
			BodyMetricDef.fillFromSource(jsonTreeBuilder, values);
			DebugLog.logVerbose("Preloader", "loadBodymetricDefinitions: insert BodymetricDefinition type=" + type);
			
			// Rows are keyed by type, so a repeated type replaces the earlier row.
			db.delete("bodymetricdef", "type=?", new String[]{type});
			db.insert("bodymetricdef", "type", values);

		}

		reader.close();
		// Only the last sync time is stored, again multiplied by 1000; no preload timestamp is
		// written here.
		VelratoAppBase.instance.setLastSync("bodymetricdef", timeStamp * 1000);

		DebugLog.logDebug("Preloader", "loadBodymetricDefinitions: finished loading " + nDefinitionCount + " bodymetric definitions (" + (System.currentTimeMillis() - started) + "ms)");
	}
	

	/**
	 * Order is activity definitions, plans, one instance file per JSON asset, then bodymetric
	 * definitions. An IOException or ParseException stops all later steps and is only logged.
	 */
	public void preload(Context context, SQLiteDatabase db, PreloadProgressListener progressListener) {

		AssetManager assets = context.getAssets();
		// Holds the asset being processed so the IOException log names it.
		String fileName = null;
		
		// Only IOException and ParseException are caught below; other exceptions, such as SQLite
		// errors outside the definition loop, reach the caller.
		try {
			JSONParser jsonParser = new JSONParser();
			long started = System.currentTimeMillis();
			
			// Load all activity definitions first
			DebugLog.logDebug("Preloader", "doPreload: loading activity definitions...");
			fileName = context.getString(R.string.assetpath_preload_i18n, "act-definitions.json");
			
			loadActivityDefinitions(assets.open(fileName), db, jsonParser, progressListener, context.getString(R.string.preload_loading_activities));
			
			
			// Load plans
			DebugLog.logDebug("Preloader", "doPreload: loading predefined plans...");
			fileName = context.getString(R.string.assetpath_preload_i18n, "plans.json");
			
			progressListener.onProgress(context.getString(R.string.preload_loading_workoutplans), 0, 0);
			
			// All plans are inserted in one transaction, rolled back if loadPlans throws.
			db.beginTransaction();
			try {
				loadPlans(assets.open(fileName), db, jsonParser);
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		    
		    
		    // now load all activy instances
			String assetfolder = context.getString(R.string.assetpath_preload, "");
		    String[] planFileNames = assets.list(assetfolder.substring(0, assetfolder.length()-1)); // removing trailing slash
		    
		    // n counts every entry in the folder, including non-JSON ones that are skipped, so the
		    // progress total can exceed the files actually loaded; e.g. with 5 entries the third
		    // reports 3 of 5.
		    long n = planFileNames.length;
			DebugLog.logDebug("Preloader", "doPreload: loading predefined activity instances for "+planFileNames.length+" plans...");
			
			for (int i=0; i<planFileNames.length; i++) {
				String planFileName = planFileNames[i];
			    
				if (! planFileName.endsWith(".json")) continue;
				
				progressListener.onProgress(context.getString(R.string.preload_loading_workoutplans), i+1, n);
				DebugLog.logVerbose("Preloader", "doPreload: loading predefined activity instances from "+planFileName);
			    fileName = context.getString(R.string.assetpath_preload, planFileName);

				// Each instance file gets its own transaction, so a failure rolls back only that
				// file before the exception ends the preload.
				db.beginTransaction();
				try {
					loadActivityInstances(assets.open(fileName), db, jsonParser);
					db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				}
				
			}
			
			// Load bodymetric defs last
			DebugLog.logDebug("Preloader", "doPreload: loading bodymetric defs...");
			fileName = context.getString(R.string.assetpath_preload_i18n, "bodymetricdefs.json");
			
			// The loader reports 0 of 0 again itself before counting definitions.
			progressListener.onProgress(context.getString(R.string.preload_loading_bodymetric_defs), 0, 0);
			loadBodymetricDefinitions(assets.open(fileName), db, jsonParser, progressListener, context.getString(R.string.preload_loading_bodymetric_defs));

			DebugLog.logDebug("Preloader", "doPreload: preload complete! (" + (System.currentTimeMillis() - started) + "ms)");
			
		} catch (IOException ex) {
			DebugLog.logErrorWithThrowable("Preloader", "doPreload: error opening "+fileName, ex);
		} catch (ParseException ex) {
			DebugLog.logErrorWithThrowable("Preloader", "doPreload: error parsing", ex);
		}
		
		
	}	

	
}
