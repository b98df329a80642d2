package com.velneria.games.ActionHeroesSpecialAgent;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;
import com.playhaven.android.view.FullScreen;

public class PHContentRequest implements NamedJavaFunction
{

  private static final String LOG_TAG = "PHContentRequest";

  /**
   * The constructor
   */
  public PHContentRequest()
  {
    
  }

  /**
   * Gets the name of the Lua function as it would appear in the Lua script
   * @return Returns the name of the custom Lua function.
   */
  @Override
  public String getName()
  {
    return "phContentRequest";
  }

  /**
   * Kept across calls. If reading argument 1 throws, the previous call's placement is requested,
   * or "" on the first call.
   */
  private String placement = "";

  /**
   * This method is called when the Lua function is called
   * @param L Reference to the Lua state.  Needed to retrieve the Lua function's parameters and to return values back to Lua.
   * @return Returns the number of values to be returned by the Lua function
   */
  @Override
  public int invoke(LuaState L)
  {
    try
    {
      placement = L.toString(1);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      Log.e(LOG_TAG, "Exception in PlayHaven requestContent");
    }
    // Copied into a final local so the queued Runnable opens this call's placement, even if a
    // later call changes the field first.
    final String requestedPlacement = placement;
    CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable()
    {
      public void run()
      {
        // Fetched again on the UI thread and null-checked, because the activity may be gone by the
        // time the Runnable runs.
        CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
        if (activity!=null) {
          Log.v(LOG_TAG, "PlayHaven requestContent " + requestedPlacement);
          activity.startActivity(FullScreen.createIntent(activity, requestedPlacement, 0));
        }
      }
    });
      // Nothing goes back to Lua, since the content opens asynchronously.
      return 0;
  }
}
