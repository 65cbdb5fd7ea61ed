/*
 * Shares a single file URI through the system chooser with an ACTION_SEND intent. The Builder
 * collects the activity, the MIME type (any type by default), the file URI, the chooser title and
 * an optional request code. build only wraps the builder, and shareBySystem reads the builder's
 * fields when it is called, so builder changes made after build are still used.
 */
package cn.com.zentavik.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Shares one file through the system chooser.
 */
public class Share2 {

    private final Builder builder;

    private Share2(Builder builder) {
        this.builder = builder;
    }

    public void shareBySystem() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(builder.contentType);
        intent.putExtra(Intent.EXTRA_STREAM, builder.shareFileUri);
        // Grants the receiving app read access to the content URI, so it can open a file it does
        // not own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, builder.title);
        // A request code of 0 or more means the caller wants onActivityResult. The default of -1
        // starts the chooser without asking for a result.
        if (builder.requestCode >= 0) {
            builder.activity.startActivityForResult(chooser, builder.requestCode);
        } else {
            builder.activity.startActivity(chooser);
        }
    }

    public static class Builder {
        private final Activity activity;
        private String contentType = "*/*";
        private Uri shareFileUri;
        private String title;
        /**
         * Stays at -1 unless setOnActivityResult is called; a non-negative value switches sharing
         * to startActivityForResult.
         */
        private int requestCode = -1;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setShareFileUri(Uri shareFileUri) {
            this.shareFileUri = shareFileUri;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnActivityResult(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Share2 build() {
            return new Share2(this);
        }
    }
}
