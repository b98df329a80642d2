package com.velneria.games.ActionHeroesSpecialAgent;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;
import com.playhaven.android.PlayHaven;
import com.playhaven.android.req.OpenRequest;

/**
 * Lua function that configures PlayHaven with the token and secret passed in a table
 * and sends an open request.
 */
public class PHInit implements NamedJavaFunction
{
  private static final String LOG_TAG = "PHInit";
  private String fApplicationToken = "";
  private String fApplicationSecret = "";
  
  private boolean callResult = false;

  /**
   * Constructor.
   */
  public PHInit()
  {
    this.fApplicationToken = "";
    this.fApplicationSecret = "";
    // initialize throws IllegalArgumentException when there is no Corona activity. This object can
    // therefore only be created while an activity exists.
    initialize();
  }

  protected void initialize() {
    Log.d(LOG_TAG, "PlayHaven Initializing...");
    CoronaActivity activity = CoronaEnvironment.getCoronaActivity();

    if (activity == null) {
      throw new IllegalArgumentException("Activity cannot be null.");
    }

    this.fApplicationToken = "";
    this.fApplicationSecret = "";
  }

  /**
   * Gets the name of the Lua function as it would appear in the Lua script.
   * 
   * @return Returns the name of the custom Lua function.
   */
  @Override
  public String getName()
  {
    return "phInit";
  }

  /**
   * This method is called when the Lua function is called.
   * 
   * @param L Reference to the Lua state.
   *          Needed to retrieve the Lua function's parameters and to return values back to Lua.
   * @return Returns the number of values to be returned by the Lua function.
   */
  @Override
  public int invoke(LuaState L)
  {
    callResult = false;

    try {
      CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
      Log.d(LOG_TAG, "PlayHaven Init");

      String appToken = null;
      String appSecret = null;
      // Argument 2 must be a table. Its token and secret fields are pushed one at a time, and each
      // is popped after reading when it is not nil.
      L.getField(2, "token");
      if (!L.isNil(-1)) {
        appToken = L.toString(-1);
        Log.d(LOG_TAG, "PlayHaven " + appToken);
        L.pop(1);
      } else {
        Log.d(LOG_TAG, "PlayHaven it seems like unpopped L is nil @ token!!");
      }

      L.getField(2, "secret");
      if (!L.isNil(-1)) {
        appSecret = L.toString(-1);
        Log.d(LOG_TAG, "PlayHaven secret received");
        L.pop(1);
      } else {
        Log.d(LOG_TAG, "PlayHaven it seems like unpopped L is nil @ secret!!");
      }

      // Only the first call configures PlayHaven
      if (fApplicationToken.isEmpty()) {
        if ((appToken != null) && (appSecret != null)) {

          fApplicationToken = appToken;
          fApplicationSecret = appSecret;

          // PlayHaven is configured before the open request is sent.
          PlayHaven.configure(activity, fApplicationToken, fApplicationSecret);
          OpenRequest or = new OpenRequest();
          or.send(activity);
          callResult = true;
        }
        else {
          Log.i(LOG_TAG,
                "PlayHaven needs an appToken and/or appSecret.");
        }
      } else {
            Log.v(LOG_TAG,
                  "WARNING: plugin.playhaven.init() should only be called once. The application token has already been set to :" +
                  fApplicationToken + ".");
        // this call must be "successful", so we'll override the value we previously put as default
        callResult = true;
      }
    } catch (Exception ex) {
      ex.printStackTrace();
      Log.e(LOG_TAG, "Exception in PlayHaven init");
      // Any exception while reading the arguments or configuring makes the call return false.
      callResult = false;
    }

    // Exactly one boolean always goes back to Lua, so the return count is 1.
    L.pushBoolean(callResult);
    return 1;
  }
}
