/*
 * Scripts one app session from system properties, then reports the final state. Player names fill
 * the start fields in order, and Game is built from the intent Start sent. Each tap name is tried
 * in turn: the word back, then a view id, then the label of a showing dialog button; any other
 * non-empty name is reported. The main looper is drained after every tap. Finally the seats, the
 * amount line, any started intent and the finishing flag are printed, and screenshots are saved.
 */
package com.elrania.monopolye_bank;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Runs the app with Robolectric as its host, as the README's start command:
 * mvn -q test -Dtest=RunApp -Dplayers=Ann,Bob,,Cem -Dtaps=but_1m,but_bank,but_p1,but_send
 * Types the names into the start screen, presses Start, opens Game with the intent Start sent,
 * delivers the taps, then prints the screen and saves target/screen.png (and target/dialog.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        MainActivity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A limit of -1 keeps trailing empty items, so "Ann,Bob,," still sets fields three and
        // four to empty; names past the sixth are ignored.
        String[] players = System.getProperty("players", "").split(",", -1);
        int[] et_ids = {R.id.et_p1, R.id.et_p2, R.id.et_p3, R.id.et_p4, R.id.et_p5, R.id.et_p6};
        for (int i = 0; i < players.length && i < et_ids.length; i++) {
            ((EditText) start.findViewById(et_ids[i])).setText(players[i]);
        }
        start.findViewById(R.id.but_start).performClick();
        Game game = Robolectric.buildActivity(Game.class, shadowOf(start).getNextStartedActivity()).setup().get();

        // Without a limit, trailing empty items are dropped; an unset property yields one empty
        // name, which matches nothing and prints nothing.
        for (String tap : System.getProperty("taps", "").split(",")) {
            // getIdentifier returns 0 for an unknown name, so a dialog label such as a button's
            // text leaves view null and falls through to the dialog branch.
            int id = game.getResources().getIdentifier(tap, "id", game.getPackageName());
            View view = id == 0 ? null : game.findViewById(id);
            // Read before the tap is handled; it may be an old, dismissed dialog, hence the
            // isShowing check.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // Back is tested first, so it wins over a view of the same name; it sends a down and
            // an up event, as a real key press does.
            if (tap.equals("back")) {
                game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else if (view != null) {
                // A disabled view takes no tap, as on a device.
                if (view.isEnabled()) {
                    view.performClick();
                }
            } else if (dialog != null && dialog.isShowing()) {
                // All three dialog buttons are matched by their visible label text.
                for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
                    Button button = dialog.getButton(which);
                    if (button != null && tap.equals(button.getText().toString())) {
                        button.performClick();
                    }
                }
            } else if (!tap.isEmpty()) {
                System.out.println("no view or dialog button: " + tap);
            }
            // Draining the looper lets posted work such as a dismiss or a finish settle before the
            // next tap looks for views or dialogs.
            shadowOf(Looper.getMainLooper()).idle();
        }

        int[][] seats = {{R.id.name_p1, R.id.money_p1}, {R.id.name_p2, R.id.money_p2}, {R.id.name_p3, R.id.money_p3},
                {R.id.name_p4, R.id.money_p4}, {R.id.name_p5, R.id.money_p5}, {R.id.name_p6, R.id.money_p6}};
        for (int i = 0; i < seats.length; i++) {
            TextView name = (TextView) game.findViewById(seats[i][0]);
            TextView money = (TextView) game.findViewById(seats[i][1]);
            // Hidden seats are detected by the name view's visibility; the colour prints as eight
            // hex digits, so white shows as #FFFFFFFF.
            System.out.println("player" + (i + 1) + ": " + (name.getVisibility() == View.VISIBLE
                    ? name.getText() + "  " + money.getText() + String.format("  #%08X", money.getCurrentTextColor())
                    : "(empty seat, hidden)"));
        }
        System.out.println("amount: " + ((TextView) game.findViewById(R.id.tv_showMoney)).getText()
                + " | " + ((TextView) game.findViewById(R.id.tv_showFrom)).getText()
                + " | " + ((TextView) game.findViewById(R.id.tv_showTo)).getText());
        // Only the first activity Game started is read, such as the one opened by the rate tap.
        Intent started = shadowOf(game).getNextStartedActivity();
        if (started != null) {
            System.out.println("started: " + started.getDataString());
        }
        System.out.println("Game finished: " + game.isFinishing());
        save(game.getWindow().getDecorView(), "target/screen.png");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
            save(dialog.getWindow().getDecorView(), "target/dialog.png");
        }
    }

    private static void save(View view, String path) throws Exception {
        // createBitmap throws on a zero width or height, so the view must already be laid out,
        // which setup() and the showing dialog provide.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // FileOutputStream does not create folders, so the target directory must already exist;
        // try-with-resources closes the file even if compress fails.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + path);
    }
}
