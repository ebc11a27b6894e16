// Stand-in for cn.sharesdk.onekeyshare.OnekeyShare (ShareSDK one-key share GUI): show() offers the shared title,
// text and link to the apps on the device through the system share chooser (ACTION_SEND).
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public class OnekeyShare {

    private final HashMap<String, String> params = new HashMap<>();
    private boolean ssoDisabled;

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText2(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setComment(String comment) {
        params.put("comment", comment);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    /**
     * Only title, text, url and imageUrl reach the system chooser; titleUrl, comment, site,
     * siteUrl and the SSO flag are stored but never read, and no ShareSDK platform grid is shown.
     */
    public void show(Context context) {
        StringBuilder text = new StringBuilder();
        for (String key : new String[]{"text", "url", "imageUrl"}) {
            String value = params.get(key);
            if (value != null && value.length() > 0) {
                if (text.length() > 0) text.append('\n');
                text.append(value);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, params.get("title"));
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        Intent chooser = Intent.createChooser(send, params.get("title"));
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
