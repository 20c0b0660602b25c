// Stand-in for Xiaomi's ad service, which is not rebuilt here. Loads answer on the main thread
// with one ad, or, while a test has set noFill, with an empty list (template loads) or with
// a load error (the others); ads show as a plain solid block with the word 广告 and a close button.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.function.Consumer;

public final class StandInAds {
    /** While true every load answers with no ad. Only tests set it. */
    public static boolean noFill;

    private StandInAds() {}

    public static void answer(Runnable fill, Consumer<MMAdError> error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!noFill) {
                fill.run();
                return;
            }
            MMAdError noFillError = new MMAdError(-300);
            noFillError.errorMessage = "no ad to fill";
            error.accept(noFillError);
        });
    }

    /** An ad shown in the container that its request handed over. */
    public static class ContainerAd {
        private final ViewGroup container;
        private View shown;

        protected ContainerAd(ViewGroup container) { this.container = container; }

        /** Adds the placeholder to the container; its close button removes it, then runs onClose. */
        protected void showIn(Runnable onClose) {
            shown = block(container.getContext(), () -> {
                destroy();
                onClose.run();
            });
            container.addView(shown);
        }

        public void destroy() {
            if (shown != null) container.removeView(shown);
        }
    }

    /** Shows the placeholder full screen over the activity; its close button dismisses it, then runs onClose. */
    public static Dialog showOver(Activity activity, Runnable onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setContentView(block(activity, () -> {
            dialog.dismiss();
            onClose.run();
        }));
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    private static View block(Context context, Runnable onClose) {
        LinearLayout block = new LinearLayout(context);
        block.setBackgroundColor(Color.rgb(255, 193, 7));
        TextView word = new TextView(context);
        word.setText("广告");
        word.setTextColor(Color.BLACK);
        word.setTextSize(24);
        Button close = new Button(context);
        close.setText("关闭");
        close.setTag("close");
        close.setOnClickListener(v -> onClose.run());
        block.addView(word);
        block.addView(close);
        return block;
    }
}
