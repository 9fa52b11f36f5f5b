// Stand-in for the push SDK's notification payload, which no registry here serves: the data, title
// and body of a received push, as the app reads them.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {

    public JSONObject additionalData;
    public String title;
    public String body;
}
