/*
 * Static AdColony settings that ConnectADC reads when it configures AdColony; none are final.
 */
package com.velneria.games.hauntednight;

public class AppConstants {
    public static String   ADC_CLIENT_OPTION   ="version:1.0,store:google";
    public static String   ADC_APP_ID          ="YOUR_ADCOLONY_APP_ID";
    public static String   ADC_ZONE_ID         ="YOUR_ADCOLONY_ZONE_ID";
}
