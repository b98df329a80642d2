/*
 * Exposes phContentRequest to Lua. It reads a placement name from argument 1, then starts
 * PlayHaven's full-screen activity for that placement on the UI thread. Nothing is returned to
 * Lua.
 */
package com.velneria.games.BulbmanRun;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;
import com.playhaven.android.view.FullScreen;

public class PHContentRequest implements NamedJavaFunction{
	
	private static final String LOG_TAG = "PHContentRequest";
	private String placement="";
	
	@Override
	public String getName() {
		return "phContentRequest";
	}

	@Override
	public int invoke(LuaState state) 
	{
		try{
			placement = state.toString(1);
		}
		catch(Exception e){
			e.printStackTrace();
			Log.e(LOG_TAG, "Exception in PlayHaven requestContent");
		}
		
	    // The runnable needs a final copy. If reading argument 1 throws, placement keeps its
	    // earlier value, which is the empty string on the first call.
	    final String requestedPlacement = placement;
	    CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable () {
			@Override public void run () {
				CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
				if(activity != null) 
				{
					Log.v(LOG_TAG, "PlayHaven requestContent " + requestedPlacement);
					activity.startActivity(FullScreen.createIntent(activity, requestedPlacement, 0));
				}
			}
		});
	    
		return 0; 
	}

}
