/*
 * Sends a player's score to a ranking server and fetches total and daily ranking lists for
 * display. postResultInBackground runs postResult on a new thread, which form-posts the score and
 * sets Global.postFlag once a reply body is read. getJSON runs getJSONBackground on a new thread;
 * it fetches the lists for Global.m_game_id, and save_data turns each list into display strings
 * kept in BaseActivity's static arrays. Both return points of getJSONBackground call startRanking,
 * which puts placeholders in any null array and opens RankingActivity with the private, total and
 * daily lists.
 */
package jp.co.weldero.app.http;

import android.content.Intent;
import android.net.ParseException;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.co.weldero.app.BaseActivity;
import jp.co.weldero.app.Global;
import jp.co.weldero.app.ranking.RankingActivity;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpRanking{
 
    private static final String TAG    				= "HttpRanking";
	private static final String URL_GET 			= "http://ranking.example:3000/get";
	private static final String URL_POST			= "http://ranking.example:3000/post";

	
    /**
     * Returns at once; the post runs on an unjoined thread, so the only success signal set here is
     * Global.postFlag.
     */
    public static void postResultInBackground(String name, int score_data, String uuid, int game_id){
    	Log.v(TAG, "postResultInBackgroun");
    	new Thread(new Runnable(){
    		@Override
    		public void run(){
    			postResult(name, score_data, uuid, game_id);
    		}
    	}).start();
    }

    /**
     * Blocks until the request finishes or times out; network and protocol failures are only
     * logged and leave Global.postFlag unchanged.
     */
    private static void postResult(String name, int score_data, String uuid, int game_id){
    	Log.v(TAG, "postResult");
    	String str_score_data = String.format("%d", score_data);
    	String str_game_id = String.format("%d", game_id);
    	
		//入力情報をnvpsに格納
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("name", name));
		nvps.add(new BasicNameValuePair("score_data", str_score_data));
		nvps.add(new BasicNameValuePair("uuid", uuid));
		nvps.add(new BasicNameValuePair("game_id", str_game_id));
	    Log.v(TAG, "str_game_id = " + str_game_id);
    	
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			HttpPost httpPost = new HttpPost(URL_POST);
			httpPost.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
			
			//HttpPostを送信
			HttpParams httpParams = httpClient.getParams();
			// Connect and read timeouts of 1500 ms each, set on the client's params before execute
			// so they apply to this request.
			HttpConnectionParams.setConnectionTimeout(httpParams, 1500);
			HttpConnectionParams.setSoTimeout(httpParams, 1500);
	        Log.v(TAG, "httpClient.execute");
			HttpResponse response = httpClient.execute(httpPost);
			String res = EntityUtils.toString(response.getEntity(), "UTF-8");
	        Log.v(TAG, "res = " + res);
			// Reached only after execute and reading the body both succeed; the HTTP status code
			// is not checked, so any reply counts.
			Global.postFlag = true;

		} catch (ClientProtocolException e)
		{
	        Log.v(TAG, "ClientProtocolException " + e);
		} catch (IOException e)
		{
	        Log.v(TAG, "IOException " + e);
			e.printStackTrace();
		} finally {
			// Runs on every path, so each call creates and fully releases its own client, which
			// cannot be reused afterwards.
			httpClient.getConnectionManager().shutdown();
		}
        Log.v(TAG, "postResult end");
    }
    
    /**
     * Fire-and-forget: the boolean from getJSONBackground is discarded, and the ranking screen is
     * opened from the worker thread through startRanking.
     */
    public static void getJSON(){
    	new Thread(new Runnable(){
    		@Override
    		public void run(){
    			getJSONBackground();
    		}
    	}).start();
    }

    /**
     * Can also be called directly as a blocking fetch; it returns true only when both the "total"
     * and "daily" lists were parsed, with 1000 ms connect and read timeouts.
     */
    public static boolean getJSONBackground(){
    	Log.v(TAG, "getJSON");
    	
    	boolean return_flag = false;
    	HttpParams httpParams;
    	
        HttpClient httpClient = new DefaultHttpClient();
        httpParams = httpClient.getParams();
       	HttpConnectionParams.setConnectionTimeout(httpParams, 1000);
    	HttpConnectionParams.setSoTimeout(httpParams, 1000);
    	
    	// Example: with game id 3 and use_asc_score true, the request goes to URL_GET + "/3/1".
    	String uri = URL_GET + "/" + Global.m_game_id;
    	if( Global.use_asc_score == true )
    	{
    		uri = uri + "/1";
    	}
    	Log.v(TAG, "uri = " + uri);
    	
        HttpUriRequest httpRequest = new HttpGet(uri);
        HttpResponse httpResponse = null;
        
    	Log.v(TAG, "getJSON httpClient.execute");
    	// The bound of 1 gives exactly one attempt; the break on status 200 only matters if the
    	// bound is raised to allow retries.
    	for (int i=0; i<1; i++)
    	{
    		try {
        		Log.v(TAG, "getJSON execute " + i);
				httpResponse = httpClient.execute(httpRequest);
	    	} catch (ClientProtocolException e) {
	    		Log.v(TAG, "ClientProtocolException " + e);
	    	} catch (IOException e) {
	    		Log.v(TAG, "IOException " + e);
	    	}
	    	if( httpResponse != null )
	    	{
	    		if( httpResponse.getStatusLine().getStatusCode() == 200) // Status OK
	    		{
	    			Log.v(TAG, "getJSON SC_OK");
    				break;
	    		}
	    	}
    	}
    	
    	// Checked again because the loop also ends with a non-200 response or with no response at
    	// all.
    	if( httpResponse != null && httpResponse.getStatusLine().getStatusCode() == 200) // Status OK
    	{
    		// JSON文字列が返ってくるのでボディ部分をStringクラスで修得。
    		HttpEntity entityResponse = httpResponse.getEntity();
    		String json = null;
    		try {
    			Log.v(TAG, "getJSON EntityUtils.toString");
    			json = EntityUtils.toString(entityResponse , "UTF-8");
    		}catch (ParseException e) {
	        	Log.v(TAG, "getJSON " + e);
    		}catch (IOException e) {
	        	Log.v(TAG, "getJSON " + e);
    		}finally {
	        	Log.v(TAG, "getJSON consumeContent");
    			// If releasing the entity fails, parsing is skipped even when json was read: the
    			// client is shut down, the ranking screen still opens with the arrays from before,
    			// and false is returned.
    			try { entityResponse.consumeContent(); } 
    			catch (IOException e) 
    			{
		        	Log.v(TAG, "getJSON " + e);
			        httpClient.getConnectionManager().shutdown();
			        startRanking(); // Show Ranking
    				return return_flag;
    			}
    		}
            // Safe to shut down here because the whole body is already held in json.
            httpClient.getConnectionManager().shutdown();
        	try
            {
	        	Log.v(TAG, "getJSON JSONObject");
	        	// A body that could not be read counts as one that can't be parsed.
	        	if (json == null) throw new JSONException("no body");
            	JSONObject rootObject = new JSONObject(json);
            	// Expects {"total":{"list":[...]},"daily":{"list":[...]}}; if "total" parses but
            	// "daily" does not, the total array is already replaced while the daily array
            	// keeps its old value, and false is returned.
            	JSONObject myObject = rootObject.getJSONObject("total");
        		JSONArray itemArray = myObject.getJSONArray("list");
        		save_data(1, itemArray);
            	JSONObject myObject2 = rootObject.getJSONObject("daily");
        		JSONArray itemArray2 = myObject2.getJSONArray("list");
        		save_data(2, itemArray2);
				return_flag = true;
			}catch (JSONException e){
	        	Log.v(TAG, "getJSON " + e);
			}
        	Log.v(TAG, "getJSON end");
    	}else{
			Log.v(TAG, "getJSON httpResponse null");
            httpClient.getConnectionManager().shutdown();
    	}
    	// Also reached after a failed request or a parse error, in which case the arrays from an
    	// earlier fetch, or the placeholders, are shown.
    	startRanking(); // Show Ranking
        return return_flag;
    }

	/**
	 * Refreshes the local scores through m_scoreHelper, swaps any null array for a one-element "no
	 * data" array so no intent extra is null, starts RankingActivity with request code 1, and
	 * records a tracker event.
	 */
	private static void startRanking()
	{
    	{
			BaseActivity.m_scoreHelper.query_score();
			if (BaseActivity.m_scoreHelper.m_result_array == null)
			{
				BaseActivity.m_scoreHelper.m_result_array = new String[1];
				BaseActivity.m_scoreHelper.m_result_array[0] = "no data";
			}
    	}

		if (BaseActivity.m_result_total_array == null)
		{
			BaseActivity.m_result_total_array = new String[1];
			BaseActivity.m_result_total_array[0] = "no data";
		}
		if (BaseActivity.m_result_daily_array == null)
		{
			BaseActivity.m_result_daily_array = new String[1];
			BaseActivity.m_result_daily_array[0] = "no data";
		}
		Intent i = new Intent( Global.baseActivity, RankingActivity.class );
		i.putExtra("private", BaseActivity.m_scoreHelper.m_result_array);
		i.putExtra("total", BaseActivity.m_result_total_array);
		i.putExtra("daily", BaseActivity.m_result_daily_array);
		Global.baseActivity.startActivityForResult(i, 1);
    	
    	
    	BaseActivity.m_tracker.trackEvent("ui_action", "GLSCeneTopMenu", "ranking", 1);
	}


	static private int m_rank;

    
    
    
    /**
     * Writes the total array when order is 1 and the daily array for any other value; m_rank is
     * reset to 999 on each call.
     */
    private static void save_data(int order, JSONArray itemArray) {
	    Log.v(TAG, "save_data getJSON itemArray.length " +itemArray.length());
		JSONObject[] itemObjects = new JSONObject[itemArray.length()];

		for (int i=0; i < itemObjects.length; i++) {
			try {
				itemObjects[i] = itemArray.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		List<String> list = new ArrayList<String>();
		
		m_rank = 999;
				
		for (int i=0; i < itemObjects.length; i++) {
			// Items that are not JSON objects are skipped, but rank is still i+1, so the numbering
			// leaves a gap for them.
			if (itemObjects[i] == null)
			{
				continue;
			}
			int rank = i+1;
			String score = null;
			try {
				score = itemObjects[i].getString("score_data");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String name = null;
			try {
				name = itemObjects[i].getString("name");
			} catch (JSONException e) {
				e.printStackTrace();
			}
	        // A missing score becomes an empty string, while a missing name stays null and is
	        // printed as "null" by the format below.
	        if (score == null)
	        {
	        	score = "";
	        }
	        int num = 1;
	        int index = 0;
	        StringBuilder sb_score = new StringBuilder();
	        // insert a decimal point before the last two digits
	        if (score.length() > num)
	        {
				// Runs length+1 times, writing the dot at j == length-2: "1234" gives "12.34" and
				// "12" gives ".12"; a one-character or empty score skips this branch and is copied
				// unchanged.
				for (int j=0; j<score.length() + num; j++)
				{
					if (j == score.length() - num - 1)
					{
						sb_score.append('.');
					}
					else
					{
						sb_score.append(score.charAt(index));
						index++;
					}
				}
	        }
	        else
	        {
	        	sb_score.append(score);
	        }
	        String str_score = sb_score.toString();
			// Example: rank 1, score "12.34", name "abc" gives " 1  :  12.34秒 abc ".
			String tmp = String.format(" %d  :  %s秒 %s ", rank, str_score, name);
		    Log.v(TAG, "tmp = " + tmp);
			list.add(tmp);
		}
		
		// Keeps at most the first 100 formatted entries: a list of 150 yields 100, and an empty
		// list yields the one-element "data nasi dayo" array.
		int limit = 100;
		int add_num = 0;
		if (list.size() > limit)
		{
			add_num = limit;
		}
		else
		{
			add_num = list.size();
		}
		if (order == 1)
		{
			if (add_num > 0)
			{
				BaseActivity.m_result_total_array = new String[add_num];
				for (int i=0; i<add_num; i++) 
				{
					BaseActivity.m_result_total_array[i] = list.get(i);
				}
			}
			else
			{
				BaseActivity.m_result_total_array = new String[1];
				BaseActivity.m_result_total_array[0] = "data nasi dayo";
			}
		}
		else
		{
			if (add_num > 0)
			{
				BaseActivity.m_result_daily_array = new String[add_num];
				for (int i=0; i<add_num; i++) 
				{
					BaseActivity.m_result_daily_array[i] = list.get(i);
				}
			}
			else
			{
				BaseActivity.m_result_daily_array = new String[1];
				BaseActivity.m_result_daily_array[0] = "data nasi dayo";
			}
		}
    }
}
