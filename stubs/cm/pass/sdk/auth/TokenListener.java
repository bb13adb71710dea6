/*
 * Stand-in for the operator's sign-in SDK (a sign-in service that can't be had here): the listener
 * that receives its JSON results.
 */
package cm.pass.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(JSONObject jsonObject);
}
