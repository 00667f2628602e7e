package app.listeners;

import com.android.volley.Response;

import in.peldeto.miljulkar.Activities.AboutActivity;

public final class AboutResponseListener implements Response.Listener {
    public final AboutActivity activity;

    public AboutResponseListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object reply) {
        // The reply is one string whose fields are separated by "~@~". In order they are the text,
        // terms, privacy, link, support and contact.
        String[] parts = ((String) reply).split("~@~");
        // The first field is shown even when the reply holds nothing else.
        activity.aboutText.setText(parts[0]);
        // A reply without all six parts, such as an error message, shows only its text.
        if (parts.length < 6) {
            return;
        }
        activity.termsUrl = parts[1];
        activity.privacyUrl = parts[2];
        activity.linkUrl = parts[3];
        activity.supportUrl = parts[4];
        activity.contactUrl = parts[5];
        // The website and mail entries open the site link and the contact address.
        activity.websiteUrl = parts[3];
        activity.email = parts[5];
    }
}
