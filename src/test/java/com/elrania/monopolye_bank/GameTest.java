/*
 * Robolectric tests drive the banker screen by clicking its views and check the amount readout,
 * the From and to labels, seat backgrounds, balances, dialogs and started intents. Before each
 * test a fresh Game is built with three named seats and three empty ones. The helpers click views
 * in order, read label text, read the resource a background was made from, fetch the newest alert
 * dialog, and press a dialog button. After pressing a button, the main looper is drained so that
 * work the handler posted has run before any assertion.
 */
package com.elrania.monopolye_bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private Game game;

    /**
     * Runs before every test, so balances and selections never carry over between tests; seats
     * four to six get empty strings, so only three players hold money.
     */
    @Before
    public void startWithThreePlayers() {
        Intent intent = new Intent();
        intent.putExtra("player1", "Ann");
        intent.putExtra("player2", "Bob");
        intent.putExtra("player3", "Cem");
        intent.putExtra("player4", "");
        intent.putExtra("player5", "");
        intent.putExtra("player6", "");
        // setup() takes the activity through create, start and resume, so views are inflated and
        // their listeners attached before any tap.
        game = Robolectric.buildActivity(Game.class, intent).setup().get();
    }

    /**
     * Clicks run one after another in argument order, which matters because the first seat tapped
     * becomes the sender and the second the receiver.
     */
    private void tap(int... ids) {
        for (int id : ids) {
            game.findViewById(id).performClick();
        }
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /**
     * Compares the resource id the background drawable was created from, not its pixels, so it
     * only tells drawables apart when they were set from resources.
     */
    private int background(int id) {
        return shadowOf(game.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /**
     * Returns the newest dialog even after it was dismissed, which is why some tests check
     * isShowing rather than just its presence.
     */
    private AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private void press(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void denominationsAddUpToTheRawAmount() {
        // 5,000,000 + 1,000,000 + 500,000 + 200,000 + 100,000 + 10,000 = 6,810,000, shown as raw
        // digits without grouping; one more 5m tap gives 11,810,000.
        tap(R.id.but_5m, R.id.but_1m, R.id.but_500k, R.id.but_200k, R.id.but_100k, R.id.but_10k);
        assertEquals("6810000", text(R.id.tv_showMoney));
        tap(R.id.but_5m);
        assertEquals("11810000", text(R.id.tv_showMoney));
    }

    @Test
    public void firstTapIsSenderSecondReceiverThirdClearsThePair() {
        tap(R.id.but_100k, R.id.but_bank, R.id.but_p2);
        assertEquals("From Bank", text(R.id.tv_showFrom));
        assertEquals("to Bob", text(R.id.tv_showTo));
        assertEquals(R.drawable.bank_selected_red, background(R.id.but_bank));
        assertEquals(R.drawable.player_selected_green, background(R.id.but_p2));

        // A third seat tap clears both picks and restores every background, but it neither selects
        // itself nor drops the amount; the next seat tap starts a new pair as sender.
        tap(R.id.but_allplayers);
        assertEquals("From", text(R.id.tv_showFrom));
        assertEquals("to", text(R.id.tv_showTo));
        assertEquals(R.drawable.bank, background(R.id.but_bank));
        assertEquals(R.drawable.player, background(R.id.but_p2));
        assertEquals(R.drawable.allplayers, background(R.id.but_allplayers));
        assertEquals("100000", text(R.id.tv_showMoney));

        tap(R.id.but_allplayers);
        assertEquals("From All Players", text(R.id.tv_showFrom));
    }

    @Test
    public void sendMovesMoneyInEveryDirectionAndResetsTheRound() {
        // After a send, the amount and both labels go blank and the highlighted backgrounds return
        // to normal.
        tap(R.id.but_500k, R.id.but_bank, R.id.but_p1, R.id.but_send);
        assertEquals("$500,000.00", text(R.id.money_p1));
        assertEquals("", text(R.id.tv_showMoney));
        assertEquals("", text(R.id.tv_showFrom));
        assertEquals("", text(R.id.tv_showTo));
        assertEquals(R.drawable.bank, background(R.id.but_bank));
        assertEquals(R.drawable.player, background(R.id.but_p1));

        // Sender and receiver are the same player, so the balance is expected to stay at 500,000.
        tap(R.id.but_100k, R.id.but_p1, R.id.but_p1, R.id.but_send);
        assertEquals("$500,000.00", text(R.id.money_p1));

        // 500,000 − 200,000 leaves 300,000 for Ann, and Cem goes from 0 to 200,000.
        tap(R.id.but_200k, R.id.but_p1, R.id.but_p3, R.id.but_send);
        assertEquals("$300,000.00", text(R.id.money_p1));
        assertEquals("$200,000.00", text(R.id.money_p3));

        tap(R.id.but_100k, R.id.but_p3, R.id.but_bank, R.id.but_send);
        assertEquals("$100,000.00", text(R.id.money_p3));

        // Bank to all players credits each of the three seated players 1,000,000: 300,000 becomes
        // 1,300,000, 0 becomes 1,000,000, and 100,000 becomes 1,100,000.
        tap(R.id.but_1m, R.id.but_bank, R.id.but_allplayers, R.id.but_send);
        assertEquals("$1,300,000.00", text(R.id.money_p1));
        assertEquals("$1,000,000.00", text(R.id.money_p2));
        assertEquals("$1,100,000.00", text(R.id.money_p3));

        // All players to bank debits each seated player 10,000, and Bob at 990,000 stays white
        // because he is above one.
        tap(R.id.but_10k, R.id.but_allplayers, R.id.but_bank, R.id.but_send);
        assertEquals("$1,290,000.00", text(R.id.money_p1));
        assertEquals("$990,000.00", text(R.id.money_p2));
        assertEquals("$1,090,000.00", text(R.id.money_p3));
        assertEquals(Color.WHITE, ((TextView) game.findViewById(R.id.money_p2)).getCurrentTextColor());
    }

    @Test
    public void allPlayersGoWithTheBankOnlyAndOtherwiseWarnWithoutMovingMoney() {
        // Ann gets 500,000 first so that an unchanged balance after the refused transfers can be
        // seen.
        tap(R.id.but_500k, R.id.but_bank, R.id.but_p1, R.id.but_send);

        tap(R.id.but_100k, R.id.but_p1, R.id.but_allplayers, R.id.but_send);
        assertEquals("Warning!!", shadowOf(dialog()).getTitle());
        assertEquals("$500,000.00", text(R.id.money_p1));
        // Dismissing here makes the isShowing check below prove that a new warning appeared,
        // rather than finding this one still open.
        dialog().dismiss();

        tap(R.id.but_100k, R.id.but_allplayers, R.id.but_p2, R.id.but_send);
        assertTrue(dialog().isShowing());
        assertEquals("$500,000.00", text(R.id.money_p1));
        assertEquals("$0.00", text(R.id.money_p2));
    }

    @Test
    public void sendWithoutACompletePairChangesNothing() {
        // Neither an amount alone nor an amount with only a sender moves money, and both are kept
        // for a later send.
        tap(R.id.but_1m, R.id.but_send);
        tap(R.id.but_bank, R.id.but_send);
        assertEquals("$0.00", text(R.id.money_p1));
        assertEquals("1000000", text(R.id.tv_showMoney));
        assertEquals("From Bank", text(R.id.tv_showFrom));

        // Completing the pair with Ann lets the kept 1,000,000 move on the next send.
        tap(R.id.but_p1, R.id.but_send);
        assertEquals("$1,000,000.00", text(R.id.money_p1));
    }

    @Test
    public void balanceBelowOneIsRedWithOneMinusSign() {
        TextView money_p1 = (TextView) game.findViewById(R.id.money_p1);
        // −200,000 is shown with one leading minus before the currency sign and in red.
        tap(R.id.but_200k, R.id.but_p1, R.id.but_bank, R.id.but_send);
        assertEquals("-$200,000.00", money_p1.getText().toString());
        assertEquals(Color.RED, money_p1.getCurrentTextColor());

        // Zero is still red, since the rule is below one, not below zero.
        tap(R.id.but_200k, R.id.but_bank, R.id.but_p1, R.id.but_send);
        assertEquals("$0.00", money_p1.getText().toString());
        assertEquals(Color.RED, money_p1.getCurrentTextColor());

        tap(R.id.but_10k, R.id.but_bank, R.id.but_p1, R.id.but_send);
        assertEquals("$10,000.00", money_p1.getText().toString());
        assertEquals(Color.WHITE, money_p1.getCurrentTextColor());
    }

    @Test
    public void cancelDropsAmountAndSelectionButKeepsBalances() {
        tap(R.id.but_500k, R.id.but_bank, R.id.but_p1, R.id.but_send);
        // Cancel clears the amount and the picked sender, while Ann keeps her 500,000.
        tap(R.id.but_1m, R.id.but_p1, R.id.but_cancel);
        assertEquals("", text(R.id.tv_showMoney));
        assertEquals("", text(R.id.tv_showFrom));
        assertEquals(R.drawable.player, background(R.id.but_p1));
        assertEquals("$500,000.00", text(R.id.money_p1));

        // The new amount starts from zero, so Ann reaches 510,000, not 1,510,000.
        tap(R.id.but_10k, R.id.but_bank, R.id.but_p1, R.id.but_send);
        assertEquals("$510,000.00", text(R.id.money_p1));
    }

    @Test
    public void restartAsksAndOnlyYesFinishes() {
        tap(R.id.tv_restart);
        assertEquals("Exit", shadowOf(dialog()).getTitle());
        assertEquals("All saved data will be lost. Are you sure?", shadowOf(dialog()).getMessage());
        // The negative button closes the question and leaves Game running.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());
        assertFalse(game.isFinishing());

        tap(R.id.tv_restart);
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(game.isFinishing());
    }

    @Test
    public void backAsksTheSameQuestion() {
        // Back alone does not finish Game; it only opens the same exit question.
        game.onBackPressed();
        assertFalse(game.isFinishing());
        assertEquals("Exit", shadowOf(dialog()).getTitle());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(game.isFinishing());
    }

    @Test
    public void rateUsOpensTheStorePage() {
        // Nothing has been started before the tap, so the intent read next comes from the rate
        // tap.
        assertNull(shadowOf(game).getNextStartedActivity());
        tap(R.id.tv_rateus);
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=com.elrania.monobank", started.getDataString());
    }
}
