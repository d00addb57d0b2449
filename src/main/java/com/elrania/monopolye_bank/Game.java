/*
 * Keeps the money of a board-game session: up to six named seats, a bank without a balance, and an
 * all-players target, all held in int fields. Denomination buttons add to a pending amount, and
 * party buttons step a three-state selection held in clicked (sender, receiver, reset). The send
 * button then moves the pending amount by comparing the chosen names with the seat names, and
 * recolours all six balance labels. Cancel, a completed send and the third party click each bring
 * the selection back to its start. The state lives only in this activity, so finishing it through
 * either exit dialog ends the session and discards every balance.
 */
package com.elrania.monopolye_bank;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * The class holds all state in fields because the anonymous listeners created in onCreate read and
 * write them. Every listener runs on the main thread, one event at a time, so a send always sees
 * the selection and amount left by the clicks before it.
 */
public class Game extends Activity {

    /**
     * These three labels are looked up again with findViewById inside the handlers that use them,
     * not in onCreate. They are only read right after such an assignment.
     */
    TextView showFrom, showMoney, showTo;
    /**
     * money_from and money_to hold the chosen parties as text: a seat name, the literal "Bank" or
     * the literal "allplayers". The send handler finds seats by comparing these strings with
     * dname_p1 to dname_p6, so a party is known by its name, not its seat number. The dname fields
     * are filled once from the starting intent, and an empty one marks a seat hidden in onCreate.
     */
    String money_from, money_to, dname_p1, dname_p2, dname_p3, dname_p4, dname_p5, dname_p6;
    /**
     * The six balances start at 0, the default for int fields, because nothing in this class gives
     * a starting sum; only the send handler changes them. money is the pending amount built by the
     * denomination buttons and set back to 0 by send and cancel. All are int, so a value past
     * 2,147,483,647 wraps to a negative number.
     */
    int dmoney_p1, dmoney_p2 ,dmoney_p3 ,dmoney_p4 ,dmoney_p5, dmoney_p6, money;
    // 0 = nothing selected, 1 = sender selected, 2 = sender and receiver selected
    int clicked = 0;
    /**
     * Formats every balance label in US dollars with two decimals, e.g. format.format(1300000)
     * gives "$1,300,000.00". The pending amount label is written with String.valueOf instead, so
     * it shows a plain 1300000.
     */
    NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);

    /**
     * Sets up the whole screen in one pass. The layout must be set before any findViewById, then
     * seats are shown or hidden from the intent, then a listener is attached to each button. From
     * then on the listeners do all the work for the rest of the activity's life.
     */
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        // Requests one banner ad with a default request when the screen is created; nothing else
        // in the class touches it.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The status labels start blank. After the first party click they carry "From ..." and "to
        // ..." text, and send and cancel blank them again.
        final TextView tv_showMoney = (TextView) findViewById(R.id.tv_showMoney);
        tv_showMoney.setText("");
        final TextView tv_showFrom = (TextView) findViewById(R.id.tv_showFrom);
        tv_showFrom.setText("");
        final TextView tv_showTo = (TextView) findViewById(R.id.tv_showTo);
        tv_showTo.setText("");

        // Each seat's name comes from the extras player1 to player6. The same string is shown in
        // the seat label and kept in a dname field, where the send handler compares it with the
        // chosen parties.
        Intent intent = getIntent();
        final TextView name_p1 = (TextView) findViewById(R.id.name_p1);
        name_p1.setText(intent.getStringExtra("player1"));
        dname_p1 = intent.getStringExtra("player1");
        final TextView name_p2 = (TextView) findViewById(R.id.name_p2);
        name_p2.setText(intent.getStringExtra("player2"));
        dname_p2 = intent.getStringExtra("player2");
        final TextView name_p3 = (TextView) findViewById(R.id.name_p3);
        name_p3.setText(intent.getStringExtra("player3"));
        dname_p3 = intent.getStringExtra("player3");
        final TextView name_p4 = (TextView) findViewById(R.id.name_p4);
        name_p4.setText(intent.getStringExtra("player4"));
        dname_p4 = intent.getStringExtra("player4");
        final TextView name_p5 = (TextView) findViewById(R.id.name_p5);
        name_p5.setText(intent.getStringExtra("player5"));
        dname_p5 = intent.getStringExtra("player5");
        final TextView name_p6 = (TextView) findViewById(R.id.name_p6);
        name_p6.setText(intent.getStringExtra("player6"));
        dname_p6 = intent.getStringExtra("player6");

        // An empty name marks an unused seat. Its name and balance leave the layout (GONE takes no
        // space), and its button is disabled and drawn at 40% opacity, so it never fires a click
        // and can never become a sender or receiver. Its balance counter still exists and is still
        // changed by the bank-to-all and all-to-bank transfers.
        if (dname_p1.equals("")) {
            name_p1.setVisibility(View.GONE);
            TextView money_p1 = (TextView) findViewById(R.id.money_p1);
            money_p1.setVisibility(View.GONE);
            ImageButton but_p1 = (ImageButton) findViewById(R.id.but_p1);
            but_p1.setEnabled(false);
            but_p1.setAlpha(0.4f);
        }

        // The second seat follows the same rule. Because its name is empty, its balance can then
        // move only through the all-players transfers, which touch all six counters by seat rather
        // than by name.
        if (dname_p2.equals("")) {
            name_p2.setVisibility(View.GONE);
            TextView money_p2 = (TextView) findViewById(R.id.money_p2);
            money_p2.setVisibility(View.GONE);
            ImageButton but_p2 = (ImageButton) findViewById(R.id.but_p2);
            but_p2.setEnabled(false);
            but_p2.setAlpha(0.4f);
        }

        if (dname_p3.equals("")) {
            name_p3.setVisibility(View.GONE);
            TextView money_p3 = (TextView) findViewById(R.id.money_p3);
            money_p3.setVisibility(View.GONE);
            ImageButton but_p3 = (ImageButton) findViewById(R.id.but_p3);
            but_p3.setEnabled(false);
            but_p3.setAlpha(0.4f);
        }

        if (dname_p4.equals("")) {
            name_p4.setVisibility(View.GONE);
            TextView money_p4 = (TextView) findViewById(R.id.money_p4);
            money_p4.setVisibility(View.GONE);
            ImageButton but_p4 = (ImageButton) findViewById(R.id.but_p4);
            but_p4.setEnabled(false);
            but_p4.setAlpha(0.4f);
        }

        if (dname_p5.equals("")) {
            name_p5.setVisibility(View.GONE);
            TextView money_p5 = (TextView) findViewById(R.id.money_p5);
            money_p5.setVisibility(View.GONE);
            ImageButton but_p5 = (ImageButton) findViewById(R.id.but_p5);
            but_p5.setEnabled(false);
            but_p5.setAlpha(0.4f);
        }

        // The last seat follows the same rule. The six checks are independent, so any mix of seats
        // can be hidden, including all of them, which leaves only the bank and all-players buttons
        // usable.
        if (dname_p6.equals("")) {
            name_p6.setVisibility(View.GONE);
            TextView money_p6 = (TextView) findViewById(R.id.money_p6);
            money_p6.setVisibility(View.GONE);
            ImageButton but_p6 = (ImageButton) findViewById(R.id.but_p6);
            but_p6.setEnabled(false);
            but_p6.setAlpha(0.4f);
        }

        // Six denomination buttons share one pattern: a click adds a fixed sum to money and shows
        // the running total. They ignore clicked, so the amount can be built before, between or
        // after choosing the parties. Example: pressing 1m, 500k and 10k in any order gives
        // 1510000.
        final ImageButton but_5m = (ImageButton) findViewById(R.id.but_5m);
        but_5m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding is the only way to change money here; there is no subtract, so a wrong
                // amount has to be cleared with cancel. 429 presses reach 2,145,000,000, and the
                // 430th passes the int limit and wraps to -2,144,967,296.
                money = money + 5000000;
                // The label field is looked up from the layout before writing, so it never depends
                // on an earlier handler having set it.
                showMoney = (TextView) findViewById(R.id.tv_showMoney);
                showMoney.setText(String.valueOf(money));
                // Puts back the normal image that the touch listener below replaced with the hover
                // image during the press.
                but_5m.setBackgroundResource(R.drawable.money_5m);
            }
        });

        // Swaps in the hover image on every touch event of the press. Returning false leaves the
        // event unhandled here, so the button's own touch handling still runs and produces the
        // click, whose handler restores the normal image. If the finger slides off and no click
        // happens, the hover image stays until the next click.
        but_5m.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                but_5m.setBackgroundResource(R.drawable.money_5m_hover);
                return false;
            }
        });


        // Same pattern with 1,000,000: after one 5m and two 1m presses the label reads 7000000.
        final ImageButton but_1m = (ImageButton) findViewById(R.id.but_1m);
        but_1m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                money = money + 1000000;
                showMoney = (TextView) findViewById(R.id.tv_showMoney);
                showMoney.setText(String.valueOf(money));
                but_1m.setBackgroundResource(R.drawable.money_1m);
            }
        });
        but_1m.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                but_1m.setBackgroundResource(R.drawable.money_1m_hover);
                return false;
            }
        });

        // The 500,000 step: two presses add the same as one 1m press, 1000000.
        final ImageButton but_500k = (ImageButton) findViewById(R.id.but_500k);
        but_500k.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                money = money + 500000;
                showMoney = (TextView) findViewById(R.id.tv_showMoney);
                showMoney.setText(String.valueOf(money));
                but_500k.setBackgroundResource(R.drawable.money_500k);
            }
        });
        but_500k.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                but_500k.setBackgroundResource(R.drawable.money_500k_hover);
                return false;
            }
        });

        // The 200,000 step: a 1m press followed by three of these shows 1600000.
        final ImageButton but_200k = (ImageButton) findViewById(R.id.but_200k);
        but_200k.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                money = money + 200000;
                showMoney = (TextView) findViewById(R.id.tv_showMoney);
                showMoney.setText(String.valueOf(money));
                but_200k.setBackgroundResource(R.drawable.money_200k);
            }
        });
        but_200k.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                but_200k.setBackgroundResource(R.drawable.money_200k_hover);
                return false;
            }
        });

        // The 100,000 step: ten presses give 1000000.
        final ImageButton but_100k = (ImageButton) findViewById(R.id.but_100k);
        but_100k.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                money = money + 100000;
                showMoney = (TextView) findViewById(R.id.tv_showMoney);
                showMoney.setText(String.valueOf(money));
                but_100k.setBackgroundResource(R.drawable.money_100k);
            }
        });
        but_100k.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                but_100k.setBackgroundResource(R.drawable.money_100k_hover);
                return false;
            }
        });

        // 10,000 is the smallest step, so every amount this screen can send is a multiple of
        // 10,000.
        final ImageButton but_10k = (ImageButton) findViewById(R.id.but_10k);
        but_10k.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                money = money + 10000;
                showMoney = (TextView) findViewById(R.id.tv_showMoney);
                showMoney.setText(String.valueOf(money));
                but_10k.setBackgroundResource(R.drawable.money_10k);
            }
        });
        but_10k.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                but_10k.setBackgroundResource(R.drawable.money_10k_hover);
                return false;
            }
        });

        // The bank button and the seven buttons after it each run the same three-step selection on
        // clicked. At 0 the pressed button becomes the sender and turns red, and at 1 it becomes
        // the receiver and turns green. At 2 the click selects nothing and instead resets the
        // selection, so choosing a new sender after a completed pair takes two clicks.
        final ImageButton but_bank = (ImageButton) findViewById(R.id.but_bank);
        but_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both labels are fetched on every click, since the branches below write either or
                // both of them.
                showFrom = (TextView) findViewById(R.id.tv_showFrom);
                showTo = (TextView) findViewById(R.id.tv_showTo);
                if (clicked == 0) {
                    // "Bank" is the name the send handler matches for the bank; it has no balance
                    // of its own.
                    money_from = "Bank";
                    showFrom.setText("From " + money_from);
                    // This local shadows the final but_bank from onCreate and finds the same view
                    // again.
                    ImageButton but_bank = (ImageButton) findViewById(R.id.but_bank);
                    but_bank.setBackgroundResource(R.drawable.bank_selected_red);
                    clicked = 1;
                }
                else if (clicked == 1) {
                    money_to = "Bank";
                    showTo.setText("to " + money_to);
                    ImageButton but_bank = (ImageButton) findViewById(R.id.but_bank);
                    but_bank.setBackgroundResource(R.drawable.bank_selected_green);
                    clicked = 2;
                }
                else {
                    // The reset branch restores all eight party images and writes "From" and "to",
                    // while send and cancel write empty text. It leaves money and the amount label
                    // as they are, so a typed amount survives a re-selection. money_from and
                    // money_to keep their old values, but send reads them only at clicked 2, which
                    // two new clicks reach only after both are overwritten.
                    ImageButton but_bank = (ImageButton) findViewById(R.id.but_bank);
                    but_bank.setBackgroundResource(R.drawable.bank);
                    ImageButton but_p1 = (ImageButton) findViewById(R.id.but_p1);
                    but_p1.setBackgroundResource(R.drawable.player);
                    ImageButton but_p2 = (ImageButton) findViewById(R.id.but_p2);
                    but_p2.setBackgroundResource(R.drawable.player);
                    ImageButton but_p3 = (ImageButton) findViewById(R.id.but_p3);
                    but_p3.setBackgroundResource(R.drawable.player);
                    ImageButton but_p4 = (ImageButton) findViewById(R.id.but_p4);
                    but_p4.setBackgroundResource(R.drawable.player);
                    ImageButton but_p5 = (ImageButton) findViewById(R.id.but_p5);
                    but_p5.setBackgroundResource(R.drawable.player);
                    ImageButton but_p6 = (ImageButton) findViewById(R.id.but_p6);
                    but_p6.setBackgroundResource(R.drawable.player);
                    ImageButton but_allplayers = (ImageButton) findViewById(R.id.but_allplayers);
                    but_allplayers.setBackgroundResource(R.drawable.allplayers);
                    showFrom.setText("From");
                    showTo.setText("to");
                    clicked = 0;
                }
            }
        });

        // The first seat uses the same three steps and stores dname_p1, so the send handler later
        // finds this seat by name. Pressing this button twice picks it as both sender and
        // receiver; it ends green, and send then moves nothing.
        final ImageButton but_p1 = (ImageButton) findViewById(R.id.but_p1);
        but_p1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showFrom = (TextView) findViewById(R.id.tv_showFrom);
                showTo = (TextView) findViewById(R.id.tv_showTo);
                if (clicked == 0) {
                    money_from = dname_p1;
                    showFrom.setText("From " + money_from);
                    ImageButton but_p1 = (ImageButton) findViewById(R.id.but_p1);
                    but_p1.setBackgroundResource(R.drawable.player_selected_red);
                    clicked = 1;
                }
                else if (clicked == 1) {
                    money_to = dname_p1;
                    showTo.setText("to " + money_to);
                    ImageButton but_p1 = (ImageButton) findViewById(R.id.but_p1);
                    but_p1.setBackgroundResource(R.drawable.player_selected_green);
                    clicked = 2;
                }
                else {
                    ImageButton but_bank = (ImageButton) findViewById(R.id.but_bank);
                    but_bank.setBackgroundResource(R.drawable.bank);
                    ImageButton but_p1 = (ImageButton) findViewById(R.id.but_p1);
                    but_p1.setBackgroundResource(R.drawable.player);
                    ImageButton but_p2 = (ImageButton) findViewById(R.id.but_p2);
                    but_p2.setBackgroundResource(R.drawable.player);
                    ImageButton but_p3 = (ImageButton) findViewById(R.id.but_p3);
                    but_p3.setBackgroundResource(R.drawable.player);
                    ImageButton but_p4 = (ImageButton) findViewById(R.id.but_p4);
                    but_p4.setBackgroundResource(R.drawable.player);
                    ImageButton but_p5 = (ImageButton) findViewById(R.id.but_p5);
                    but_p5.setBackgroundResource(R.drawable.player);
                    ImageButton but_p6 = (ImageButton) findViewById(R.id.but_p6);
                    but_p6.setBackgroundResource(R.drawable.player);
                    ImageButton but_allplayers = (ImageButton) findViewById(R.id.but_allplayers);
                    but_allplayers.setBackgroundResource(R.drawable.allplayers);

                    showFrom.setText("From");
                    showTo.setText("to");
                    clicked = 0;
                }
            }
        });

        // The second seat uses the same three steps with dname_p2. Any seat can be paired with any
        // other party in either order, the direction being set only by which is pressed first.
        final ImageButton but_p2 = (ImageButton) findViewById(R.id.but_p2);
        but_p2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showFrom = (TextView) findViewById(R.id.tv_showFrom);
                showTo = (TextView) findViewById(R.id.tv_showTo);
                if (clicked == 0) {
                    money_from = dname_p2;
                    showFrom.setText("From " + money_from);
                    ImageButton but_p2 = (ImageButton) findViewById(R.id.but_p2);
                    but_p2.setBackgroundResource(R.drawable.player_selected_red);
                    clicked = 1;
                } else if (clicked == 1) {
                    money_to = dname_p2;
                    showTo.setText("to " + money_to);
                    ImageButton but_p2 = (ImageButton) findViewById(R.id.but_p2);
                    but_p2.setBackgroundResource(R.drawable.player_selected_green);
                    clicked = 2;
                } else {
                    ImageButton but_bank = (ImageButton) findViewById(R.id.but_bank);
                    but_bank.setBackgroundResource(R.drawable.bank);
                    ImageButton but_p1 = (ImageButton) findViewById(R.id.but_p1);
                    but_p1.setBackgroundResource(R.drawable.player);
                    ImageButton but_p2 = (ImageButton) findViewById(R.id.but_p2);
                    but_p2.setBackgroundResource(R.drawable.player);
                    ImageButton but_p3 = (ImageButton) findViewById(R.id.but_p3);
                    but_p3.setBackgroundResource(R.drawable.player);
                    ImageButton but_p4 = (ImageButton) findViewById(R.id.but_p4);
                    but_p4.setBackgroundResource(R.drawable.player);
                    ImageButton but_p5 = (ImageButton) findViewById(R.id.but_p5);
                    but_p5.setBackgroundResource(R.drawable.player);
                    ImageButton but_p6 = (ImageButton) findViewById(R.id.but_p6);
                    but_p6.setBackgroundResource(R.drawable.player);
                    ImageButton but_allplayers = (ImageButton) findViewById(R.id.but_allplayers);
                    but_allplayers.setBackgroundResource(R.drawable.allplayers);
                    showFrom.setText("From");
                    showTo.setText("to");
                    clicked = 0;
                }
            }
        });

        // The third seat stores dname_p3. Example: bank, then this seat, then send adds the amount
        // to the third seat only, as the bank has no balance to take it from.
        final ImageButton but_p3 = (ImageButton) findViewById(R.id.but_p3);
        but_p3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showFrom = (TextView) findViewById(R.id.tv_showFrom);
                showTo = (TextView) findViewById(R.id.tv_showTo);
                if (clicked == 0) {
                    money_from = dname_p3;
                    showFrom.setText("From " + money_from);
                    ImageButton but_p3 = (ImageButton) findViewById(R.id.but_p3);
                    but_p3.setBackgroundResource(R.drawable.player_selected_red);
                    clicked = 1;
                } else if (clicked == 1) {
                    money_to = dname_p3;
                    showTo.setText("to " + money_to);
                    ImageButton but_p3 = (ImageButton) findViewById(R.id.but_p3);
                    but_p3.setBackgroundResource(R.drawable.player_selected_green);
                    clicked = 2;
                } else {
                    ImageButton but_bank = (ImageButton) findViewById(R.id.but_bank);
                    but_bank.setBackgroundResource(R.drawable.bank);
                    ImageButton but_p1 = (ImageButton) findViewById(R.id.but_p1);
                    but_p1.setBackgroundResource(R.drawable.player);
                    ImageButton but_p2 = (ImageButton) findViewById(R.id.but_p2);
                    but_p2.setBackgroundResource(R.drawable.player);
                    ImageButton but_p3 = (ImageButton) findViewById(R.id.but_p3);
                    but_p3.setBackgroundResource(R.drawable.player);
                    ImageButton but_p4 = (ImageButton) findViewById(R.id.but_p4);
                    but_p4.setBackgroundResource(R.drawable.player);
                    ImageButton but_p5 = (ImageButton) findViewById(R.id.but_p5);
                    but_p5.setBackgroundResource(R.drawable.player);
                    ImageButton but_p6 = (ImageButton) findViewById(R.id.but_p6);
                    but_p6.setBackgroundResource(R.drawable.player);
                    ImageButton but_allplayers = (ImageButton) findViewById(R.id.but_allplayers);
                    but_allplayers.setBackgroundResource(R.drawable.allplayers);
                    showFrom.setText("From");
                    showTo.setText("to");
                    clicked = 0;
                }
            }
        });

        // The fourth seat stores dname_p4. Like every seat button it is disabled in onCreate when
        // its name is empty, so none of these branches can store an empty name.
        final ImageButton but_p4 = (ImageButton) findViewById(R.id.but_p4);
        but_p4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showFrom = (TextView) findViewById(R.id.tv_showFrom);
                showTo = (TextView) findViewById(R.id.tv_showTo);
                if (clicked == 0) {
                    money_from = dname_p4;
                    showFrom.setText("From " + money_from);
                    ImageButton but_p4 = (ImageButton) findViewById(R.id.but_p4);
                    but_p4.setBackgroundResource(R.drawable.player_selected_red);
                    clicked = 1;
                } else if (clicked == 1) {
                    money_to = dname_p4;
                    showTo.setText("to " + money_to);
                    ImageButton but_p4 = (ImageButton) findViewById(R.id.but_p4);
                    but_p4.setBackgroundResource(R.drawable.player_selected_green);
                    clicked = 2;
                } else {
                    ImageButton but_bank = (ImageButton) findViewById(R.id.but_bank);
                    but_bank.setBackgroundResource(R.drawable.bank);
                    ImageButton but_p1 = (ImageButton) findViewById(R.id.but_p1);
                    but_p1.setBackgroundResource(R.drawable.player);
                    ImageButton but_p2 = (ImageButton) findViewById(R.id.but_p2);
                    but_p2.setBackgroundResource(R.drawable.player);
                    ImageButton but_p3 = (ImageButton) findViewById(R.id.but_p3);
                    but_p3.setBackgroundResource(R.drawable.player);
                    ImageButton but_p4 = (ImageButton) findViewById(R.id.but_p4);
                    but_p4.setBackgroundResource(R.drawable.player);
                    ImageButton but_p5 = (ImageButton) findViewById(R.id.but_p5);
                    but_p5.setBackgroundResource(R.drawable.player);
                    ImageButton but_p6 = (ImageButton) findViewById(R.id.but_p6);
                    but_p6.setBackgroundResource(R.drawable.player);
                    ImageButton but_allplayers = (ImageButton) findViewById(R.id.but_allplayers);
                    but_allplayers.setBackgroundResource(R.drawable.allplayers);
                    showFrom.setText("From");
                    showTo.setText("to");
                    clicked = 0;
                }
            }
        });

        // The fifth seat stores dname_p5. All seat buttons use the player drawables, so the reset
        // branch paints every seat the same whichever was chosen.
        final ImageButton but_p5 = (ImageButton) findViewById(R.id.but_p5);
        but_p5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showFrom = (TextView) findViewById(R.id.tv_showFrom);
                showTo = (TextView) findViewById(R.id.tv_showTo);
                if (clicked == 0) {
                    money_from = dname_p5;
                    showFrom.setText("From " + money_from);
                    ImageButton but_p5 = (ImageButton) findViewById(R.id.but_p5);
                    but_p5.setBackgroundResource(R.drawable.player_selected_red);
                    clicked = 1;
                } else if (clicked == 1) {
                    money_to = dname_p5;
                    showTo.setText("to " + money_to);
                    ImageButton but_p5 = (ImageButton) findViewById(R.id.but_p5);
                    but_p5.setBackgroundResource(R.drawable.player_selected_green);
                    clicked = 2;
                } else {
                    ImageButton but_bank = (ImageButton) findViewById(R.id.but_bank);
                    but_bank.setBackgroundResource(R.drawable.bank);
                    ImageButton but_p1 = (ImageButton) findViewById(R.id.but_p1);
                    but_p1.setBackgroundResource(R.drawable.player);
                    ImageButton but_p2 = (ImageButton) findViewById(R.id.but_p2);
                    but_p2.setBackgroundResource(R.drawable.player);
                    ImageButton but_p3 = (ImageButton) findViewById(R.id.but_p3);
                    but_p3.setBackgroundResource(R.drawable.player);
                    ImageButton but_p4 = (ImageButton) findViewById(R.id.but_p4);
                    but_p4.setBackgroundResource(R.drawable.player);
                    ImageButton but_p5 = (ImageButton) findViewById(R.id.but_p5);
                    but_p5.setBackgroundResource(R.drawable.player);
                    ImageButton but_p6 = (ImageButton) findViewById(R.id.but_p6);
                    but_p6.setBackgroundResource(R.drawable.player);
                    ImageButton but_allplayers = (ImageButton) findViewById(R.id.but_allplayers);
                    but_allplayers.setBackgroundResource(R.drawable.allplayers);
                    showFrom.setText("From");
                    showTo.setText("to");
                    clicked = 0;
                }
            }
        });

        // The sixth seat stores dname_p6. Its reset branch matches the others, so any of the eight
        // buttons can end a selection.
        final ImageButton but_p6 = (ImageButton) findViewById(R.id.but_p6);
        but_p6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showFrom = (TextView) findViewById(R.id.tv_showFrom);
                showTo = (TextView) findViewById(R.id.tv_showTo);
                if (clicked == 0) {
                    money_from = dname_p6;
                    showFrom.setText("From " + money_from);
                    ImageButton but_p6 = (ImageButton) findViewById(R.id.but_p6);
                    but_p6.setBackgroundResource(R.drawable.player_selected_red);
                    clicked = 1;
                } else if (clicked == 1) {
                    money_to = dname_p6;
                    showTo.setText("to " + money_to);
                    ImageButton but_p6 = (ImageButton) findViewById(R.id.but_p6);
                    but_p6.setBackgroundResource(R.drawable.player_selected_green);
                    clicked = 2;
                } else {
                    ImageButton but_bank = (ImageButton) findViewById(R.id.but_bank);
                    but_bank.setBackgroundResource(R.drawable.bank);
                    ImageButton but_p1 = (ImageButton) findViewById(R.id.but_p1);
                    but_p1.setBackgroundResource(R.drawable.player);
                    ImageButton but_p2 = (ImageButton) findViewById(R.id.but_p2);
                    but_p2.setBackgroundResource(R.drawable.player);
                    ImageButton but_p3 = (ImageButton) findViewById(R.id.but_p3);
                    but_p3.setBackgroundResource(R.drawable.player);
                    ImageButton but_p4 = (ImageButton) findViewById(R.id.but_p4);
                    but_p4.setBackgroundResource(R.drawable.player);
                    ImageButton but_p5 = (ImageButton) findViewById(R.id.but_p5);
                    but_p5.setBackgroundResource(R.drawable.player);
                    ImageButton but_p6 = (ImageButton) findViewById(R.id.but_p6);
                    but_p6.setBackgroundResource(R.drawable.player);
                    ImageButton but_allplayers = (ImageButton) findViewById(R.id.but_allplayers);
                    but_allplayers.setBackgroundResource(R.drawable.allplayers);

                    showFrom.setText("From");
                    showTo.setText("to");
                    clicked = 0;
                }
            }
        });

        // The all-players button stores the literal "allplayers" while its labels show "All
        // Players". Send accepts it only paired with the bank: from the bank every seat is
        // credited, to the bank every seat is debited, and any other pairing shows a warning.
        final ImageButton but_allplayers = (ImageButton) findViewById(R.id.but_allplayers);
        but_allplayers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showFrom = (TextView) findViewById(R.id.tv_showFrom);
                showTo = (TextView) findViewById(R.id.tv_showTo);
                if (clicked == 0) {
                    money_from = "allplayers";
                    showFrom.setText("From All Players");
                    ImageButton but_allplayers = (ImageButton) findViewById(R.id.but_allplayers);
                    but_allplayers.setBackgroundResource(R.drawable.allplayers_selected_red);
                    clicked = 1;
                } else if (clicked == 1) {
                    money_to = "allplayers";
                    showTo.setText("to All Players");
                    ImageButton but_allplayers = (ImageButton) findViewById(R.id.but_allplayers);
                    but_allplayers.setBackgroundResource(R.drawable.allplayers_selected_green);
                    clicked = 2;
                } else {
                    ImageButton but_bank = (ImageButton) findViewById(R.id.but_bank);
                    but_bank.setBackgroundResource(R.drawable.bank);
                    ImageButton but_p1 = (ImageButton) findViewById(R.id.but_p1);
                    but_p1.setBackgroundResource(R.drawable.player);
                    ImageButton but_p2 = (ImageButton) findViewById(R.id.but_p2);
                    but_p2.setBackgroundResource(R.drawable.player);
                    ImageButton but_p3 = (ImageButton) findViewById(R.id.but_p3);
                    but_p3.setBackgroundResource(R.drawable.player);
                    ImageButton but_p4 = (ImageButton) findViewById(R.id.but_p4);
                    but_p4.setBackgroundResource(R.drawable.player);
                    ImageButton but_p5 = (ImageButton) findViewById(R.id.but_p5);
                    but_p5.setBackgroundResource(R.drawable.player);
                    ImageButton but_p6 = (ImageButton) findViewById(R.id.but_p6);
                    but_p6.setBackgroundResource(R.drawable.player);
                    ImageButton but_allplayers = (ImageButton) findViewById(R.id.but_allplayers);
                    but_allplayers.setBackgroundResource(R.drawable.allplayers);

                    showFrom.setText("From");
                    showTo.setText("to");
                    clicked = 0;
                }
            }
        });

        // Applies the pending transfer in a fixed order: debit the sender, credit the receivers,
        // reset the selection and amount, then recolour every balance label.
        final ImageButton but_send = (ImageButton) findViewById(R.id.but_send);
        but_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without both parties chosen, the whole transfer is skipped and only the image
                // restore at the end runs. The amount and the partial selection stay for the next
                // click.
                if (clicked == 2) {
                    // Sender blocks are separate ifs, not an else-if chain, and seats are found by
                    // name rather than by number. The sender is debited first, then every seat
                    // whose name equals money_to is credited. Example: the first player at
                    // 1,500,000 sends 200000 to the third, leaving 1,300,000 and giving the third
                    // player 200,000 more. A receiver of "Bank" matches no inner if, so the amount
                    // just leaves the player. A player paying themselves moves nothing, as no
                    // receiver check credits the sender's own seat.
                    if (money_from.equals(money_to)) {
                        // Zeroing also covers bank to bank, which would change nothing anyway, and
                        // all players to all players, where the all-players block below still
                        // shows its warning because the receiver is not "Bank". The reset further
                        // down sets money to 0 again, so this zero never outlives the click.
                        money = 0;
                    }
                    // Seats with the same name are each matched. Example: the first two seats
                    // share one name and send 100000 to the third. Each of the two loses 100,000,
                    // and since both blocks credit, the third gains 200,000.
                    if (money_from.equals(dname_p1)) {
                        TextView money_p1 = (TextView) findViewById(R.id.money_p1);
                        dmoney_p1 = dmoney_p1 - money;
                        // Only seats whose balance changed get new text here; the colour pass at
                        // the end rewrites the others when they are below 1.
                        money_p1.setText(format.format(dmoney_p1));
                        if (money_to.equals(dname_p2)) {
                            TextView money_p2 = (TextView) findViewById(R.id.money_p2);
                            dmoney_p2 = dmoney_p2 + money;
                            money_p2.setText(format.format(dmoney_p2));
                        }
                        if (money_to.equals(dname_p3)) {
                            TextView money_p3 = (TextView) findViewById(R.id.money_p3);
                            dmoney_p3 = dmoney_p3 + money;
                            money_p3.setText(format.format(dmoney_p3));
                        }
                        if (money_to.equals(dname_p4)) {
                            TextView money_p4 = (TextView) findViewById(R.id.money_p4);
                            dmoney_p4 = dmoney_p4 + money;
                            money_p4.setText(format.format(dmoney_p4));
                        }
                        if (money_to.equals(dname_p5)) {
                            TextView money_p5 = (TextView) findViewById(R.id.money_p5);
                            dmoney_p5 = dmoney_p5 + money;
                            money_p5.setText(format.format(dmoney_p5));
                        }
                        if (money_to.equals(dname_p6)) {
                            TextView money_p6 = (TextView) findViewById(R.id.money_p6);
                            dmoney_p6 = dmoney_p6 + money;
                            money_p6.setText(format.format(dmoney_p6));
                        }
                        // Paying all players from a seat is refused: the debit above is added
                        // back, so the seat ends where it began, and a warning follows. Example:
                        // 1,000,000 minus 300000 is 700,000, then plus 300000 is 1,000,000 again.
                        // The seat's label is written twice, ending on the original sum.
                        if (money_to.equals("allplayers")) {
                            dmoney_p1 = dmoney_p1 + money;
                            money_p1.setText(format.format(dmoney_p1));
                            // show() returns at once and does not wait for the user. The reset
                            // below therefore runs while the warning is still on screen, and the
                            // selection is already cleared when it closes.
                            AlertDialog alertDialog = new AlertDialog.Builder(Game.this).create();
                            alertDialog.setTitle("Warning!!");
                            alertDialog.setMessage("AllPlayers Button works with only Bank Button");
                            // The button's listener is empty; pressing it only closes the dialog.
                            alertDialog.setButton("Tamam", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            alertDialog.show();
                        }

                    }

                    // The second seat as sender; as in every seat block, the receiver checks skip
                    // the sender's own name. Example: 500,000 sending 150000 to the fifth seat at
                    // 0 leaves 350,000 and 150,000.
                    if (money_from.equals(dname_p2)) {
                        TextView money_p2 = (TextView) findViewById(R.id.money_p2);
                        dmoney_p2 = dmoney_p2 - money;
                        money_p2.setText(format.format(dmoney_p2));
                        if (money_to.equals(dname_p1)) {
                            TextView money_p1 = (TextView) findViewById(R.id.money_p1);
                            dmoney_p1 = dmoney_p1 + money;
                            money_p1.setText(format.format(dmoney_p1));
                        }
                        if (money_to.equals(dname_p3)) {
                            TextView money_p3 = (TextView) findViewById(R.id.money_p3);
                            dmoney_p3 = dmoney_p3 + money;
                            money_p3.setText(format.format(dmoney_p3));
                        }
                        if (money_to.equals(dname_p4)) {
                            TextView money_p4 = (TextView) findViewById(R.id.money_p4);
                            dmoney_p4 = dmoney_p4 + money;
                            money_p4.setText(format.format(dmoney_p4));
                        }
                        if (money_to.equals(dname_p5)) {
                            TextView money_p5 = (TextView) findViewById(R.id.money_p5);
                            dmoney_p5 = dmoney_p5 + money;
                            money_p5.setText(format.format(dmoney_p5));
                        }
                        if (money_to.equals(dname_p6)) {
                            TextView money_p6 = (TextView) findViewById(R.id.money_p6);
                            dmoney_p6 = dmoney_p6 + money;
                            money_p6.setText(format.format(dmoney_p6));
                        }
                        // The same refusal as for the first seat: the debit is undone and the
                        // warning is shown.
                        if (money_to.equals("allplayers")) {
                            dmoney_p2 = dmoney_p2 + money;
                            money_p2.setText(format.format(dmoney_p2));
                            AlertDialog alertDialog = new AlertDialog.Builder(Game.this).create();
                            alertDialog.setTitle("Warning!!");
                            alertDialog.setMessage("AllPlayers Button works with only Bank Button");
                            alertDialog.setButton("Tamam", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            alertDialog.show();
                        }
                    }

                    // The third seat as sender. Example: at 0, sending 10000 to the first seat
                    // leaves -10,000. Balances may go below zero, and the colour pass then draws
                    // them red.
                    if (money_from.equals(dname_p3)) {
                        TextView money_p3 = (TextView) findViewById(R.id.money_p3);
                        dmoney_p3 = dmoney_p3 - money;
                        money_p3.setText(format.format(dmoney_p3));
                        if (money_to.equals(dname_p1)) {
                            TextView money_p1 = (TextView) findViewById(R.id.money_p1);
                            dmoney_p1 = dmoney_p1 + money;
                            money_p1.setText(format.format(dmoney_p1));
                        }
                        if (money_to.equals(dname_p2)) {
                            TextView money_p2 = (TextView) findViewById(R.id.money_p2);
                            dmoney_p2 = dmoney_p2 + money;
                            money_p2.setText(format.format(dmoney_p2));
                        }
                        if (money_to.equals(dname_p4)) {
                            TextView money_p4 = (TextView) findViewById(R.id.money_p4);
                            dmoney_p4 = dmoney_p4 + money;
                            money_p4.setText(format.format(dmoney_p4));
                        }
                        if (money_to.equals(dname_p5)) {
                            TextView money_p5 = (TextView) findViewById(R.id.money_p5);
                            dmoney_p5 = dmoney_p5 + money;
                            money_p5.setText(format.format(dmoney_p5));
                        }
                        if (money_to.equals(dname_p6)) {
                            TextView money_p6 = (TextView) findViewById(R.id.money_p6);
                            dmoney_p6 = dmoney_p6 + money;
                            money_p6.setText(format.format(dmoney_p6));
                        }
                        // The same refusal for the third seat; its balance ends unchanged.
                        if (money_to.equals("allplayers")) {
                            dmoney_p3 = dmoney_p3 + money;
                            money_p3.setText(format.format(dmoney_p3));
                            AlertDialog alertDialog = new AlertDialog.Builder(Game.this).create();
                            alertDialog.setTitle("Warning!!");
                            alertDialog.setMessage("AllPlayers Button works with only Bank Button");
                            alertDialog.setButton("Tamam", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            alertDialog.show();
                        }
                    }

                    // The fourth seat as sender; receivers one to three, five and six are each
                    // checked independently.
                    if (money_from.equals(dname_p4)) {
                        TextView money_p4 = (TextView) findViewById(R.id.money_p4);
                        dmoney_p4 = dmoney_p4 - money;
                        money_p4.setText(format.format(dmoney_p4));
                        if (money_to.equals(dname_p1)) {
                            TextView money_p1 = (TextView) findViewById(R.id.money_p1);
                            dmoney_p1 = dmoney_p1 + money;
                            money_p1.setText(format.format(dmoney_p1));
                        }
                        if (money_to.equals(dname_p2)) {
                            TextView money_p2 = (TextView) findViewById(R.id.money_p2);
                            dmoney_p2 = dmoney_p2 + money;
                            money_p2.setText(format.format(dmoney_p2));
                        }
                        if (money_to.equals(dname_p3)) {
                            TextView money_p3 = (TextView) findViewById(R.id.money_p3);
                            dmoney_p3 = dmoney_p3 + money;
                            money_p3.setText(format.format(dmoney_p3));
                        }
                        if (money_to.equals(dname_p5)) {
                            TextView money_p5 = (TextView) findViewById(R.id.money_p5);
                            dmoney_p5 = dmoney_p5 + money;
                            money_p5.setText(format.format(dmoney_p5));
                        }
                        if (money_to.equals(dname_p6)) {
                            TextView money_p6 = (TextView) findViewById(R.id.money_p6);
                            dmoney_p6 = dmoney_p6 + money;
                            money_p6.setText(format.format(dmoney_p6));
                        }
                        // The same refusal for the fourth seat.
                        if (money_to.equals("allplayers")) {
                            dmoney_p4 = dmoney_p4 + money;
                            money_p4.setText(format.format(dmoney_p4));
                            AlertDialog alertDialog = new AlertDialog.Builder(Game.this).create();
                            alertDialog.setTitle("Warning!!");
                            alertDialog.setMessage("AllPlayers Button works with only Bank Button");
                            alertDialog.setButton("Tamam", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            alertDialog.show();
                        }
                    }

                    // The fifth seat as sender. Example: 2,000,000 sending 1500000 to the fourth
                    // seat at 100,000 leaves 500,000 and 1,600,000.
                    if (money_from.equals(dname_p5)) {
                        TextView money_p5 = (TextView) findViewById(R.id.money_p5);
                        dmoney_p5 = dmoney_p5 - money;
                        money_p5.setText(format.format(dmoney_p5));
                        if (money_to.equals(dname_p1)) {
                            TextView money_p1 = (TextView) findViewById(R.id.money_p1);
                            dmoney_p1 = dmoney_p1 + money;
                            money_p1.setText(format.format(dmoney_p1));
                        }
                        if (money_to.equals(dname_p2)) {
                            TextView money_p2 = (TextView) findViewById(R.id.money_p2);
                            dmoney_p2 = dmoney_p2 + money;
                            money_p2.setText(format.format(dmoney_p2));
                        }
                        if (money_to.equals(dname_p3)) {
                            TextView money_p3 = (TextView) findViewById(R.id.money_p3);
                            dmoney_p3 = dmoney_p3 + money;
                            money_p3.setText(format.format(dmoney_p3));
                        }
                        if (money_to.equals(dname_p4)) {
                            TextView money_p4 = (TextView) findViewById(R.id.money_p4);
                            dmoney_p4 = dmoney_p4 + money;
                            money_p4.setText(format.format(dmoney_p4));
                        }
                        if (money_to.equals(dname_p6)) {
                            TextView money_p6 = (TextView) findViewById(R.id.money_p6);
                            dmoney_p6 = dmoney_p6 + money;
                            money_p6.setText(format.format(dmoney_p6));
                        }
                        // The same refusal for the fifth seat.
                        if (money_to.equals("allplayers")) {
                            dmoney_p5 = dmoney_p5 + money;
                            money_p5.setText(format.format(dmoney_p5));
                            AlertDialog alertDialog = new AlertDialog.Builder(Game.this).create();
                            alertDialog.setTitle("Warning!!");
                            alertDialog.setMessage("AllPlayers Button works with only Bank Button");
                            alertDialog.setButton("Tamam", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            alertDialog.show();
                        }
                    }

                    // The sixth seat as sender. After this block the bank and all-players blocks
                    // are still checked, but a seat name reaches them only if it equals "Bank" or
                    // "allplayers".
                    if (money_from.equals(dname_p6)) {
                        TextView money_p6 = (TextView) findViewById(R.id.money_p6);
                        dmoney_p6 = dmoney_p6 - money;
                        money_p6.setText(format.format(dmoney_p6));
                        if (money_to.equals(dname_p1)) {
                            TextView money_p1 = (TextView) findViewById(R.id.money_p1);
                            dmoney_p1 = dmoney_p1 + money;
                            money_p1.setText(format.format(dmoney_p1));
                        }
                        if (money_to.equals(dname_p2)) {
                            TextView money_p2 = (TextView) findViewById(R.id.money_p2);
                            dmoney_p2 = dmoney_p2 + money;
                            money_p2.setText(format.format(dmoney_p2));
                        }
                        if (money_to.equals(dname_p3)) {
                            TextView money_p3 = (TextView) findViewById(R.id.money_p3);
                            dmoney_p3 = dmoney_p3 + money;
                            money_p3.setText(format.format(dmoney_p3));
                        }
                        if (money_to.equals(dname_p4)) {
                            TextView money_p4 = (TextView) findViewById(R.id.money_p4);
                            dmoney_p4 = dmoney_p4 + money;
                            money_p4.setText(format.format(dmoney_p4));
                        }
                        if (money_to.equals(dname_p5)) {
                            TextView money_p5 = (TextView) findViewById(R.id.money_p5);
                            dmoney_p5 = dmoney_p5 + money;
                            money_p5.setText(format.format(dmoney_p5));
                        }
                        // The same refusal for the sixth seat.
                        if (money_to.equals("allplayers")) {
                            dmoney_p6 = dmoney_p6 + money;
                            money_p6.setText(format.format(dmoney_p6));
                            AlertDialog alertDialog = new AlertDialog.Builder(Game.this).create();
                            alertDialog.setTitle("Warning!!");
                            alertDialog.setMessage("AllPlayers Button works with only Bank Button");
                            alertDialog.setButton("Tamam", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            alertDialog.show();
                        }
                    }

                    // The bank has no balance here, so a transfer from it only credits and the sum
                    // is created. Example: 2000000 from the bank to the fourth seat at 0 gives
                    // 2,000,000 and takes nothing from anywhere.
                    if (money_from.equals("Bank")) {
                        if (money_to.equals(dname_p1)) {
                            TextView money_p1 = (TextView) findViewById(R.id.money_p1);
                            dmoney_p1 = dmoney_p1 + money;
                            money_p1.setText(format.format(dmoney_p1));
                        }
                        if (money_to.equals(dname_p2)) {
                            TextView money_p2 = (TextView) findViewById(R.id.money_p2);
                            dmoney_p2 = dmoney_p2 + money;
                            money_p2.setText(format.format(dmoney_p2));
                        }
                        if (money_to.equals(dname_p3)) {
                            TextView money_p3 = (TextView) findViewById(R.id.money_p3);
                            dmoney_p3 = dmoney_p3 + money;
                            money_p3.setText(format.format(dmoney_p3));
                        }
                        if (money_to.equals(dname_p4)) {
                            TextView money_p4 = (TextView) findViewById(R.id.money_p4);
                            dmoney_p4 = dmoney_p4 + money;
                            money_p4.setText(format.format(dmoney_p4));
                        }
                        if (money_to.equals(dname_p5)) {
                            TextView money_p5 = (TextView) findViewById(R.id.money_p5);
                            dmoney_p5 = dmoney_p5 + money;
                            money_p5.setText(format.format(dmoney_p5));
                        }
                        if (money_to.equals(dname_p6)) {
                            TextView money_p6 = (TextView) findViewById(R.id.money_p6);
                            dmoney_p6 = dmoney_p6 + money;
                            money_p6.setText(format.format(dmoney_p6));
                        }
                        // Each of the six counters gets the full amount, including seats hidden in
                        // onCreate. So 200000 adds 1,200,000 in all, and only the shown seats'
                        // labels reveal it.
                        if (money_to.equals("allplayers")) {
                            TextView money_p1 = (TextView) findViewById(R.id.money_p1);
                            dmoney_p1 = dmoney_p1 + money;
                            money_p1.setText(format.format(dmoney_p1));

                            TextView money_p2 = (TextView) findViewById(R.id.money_p2);
                            dmoney_p2 = dmoney_p2 + money;
                            money_p2.setText(format.format(dmoney_p2));

                            TextView money_p3 = (TextView) findViewById(R.id.money_p3);
                            dmoney_p3 = dmoney_p3 + money;
                            money_p3.setText(format.format(dmoney_p3));

                            TextView money_p4 = (TextView) findViewById(R.id.money_p4);
                            dmoney_p4 = dmoney_p4 + money;
                            money_p4.setText(format.format(dmoney_p4));

                            TextView money_p5 = (TextView) findViewById(R.id.money_p5);
                            dmoney_p5 = dmoney_p5 + money;
                            money_p5.setText(format.format(dmoney_p5));

                            TextView money_p6 = (TextView) findViewById(R.id.money_p6);
                            dmoney_p6 = dmoney_p6 + money;
                            money_p6.setText(format.format(dmoney_p6));
                        }
                    }


                    // All players can only pay the bank; every other receiver ends in the warning
                    // below.
                    if (money_from.equals("allplayers")) {
                        // Each of the six counters loses the full amount, hidden seats included.
                        // So 100000 removes 600,000 in all, and a hidden seat at 0 goes to
                        // -100,000 out of sight.
                        if (money_to.equals("Bank")) {
                            TextView money_p1 = (TextView) findViewById(R.id.money_p1);
                            dmoney_p1 = dmoney_p1 - money;
                            money_p1.setText(format.format(dmoney_p1));

                            TextView money_p2 = (TextView) findViewById(R.id.money_p2);
                            dmoney_p2 = dmoney_p2 - money;
                            money_p2.setText(format.format(dmoney_p2));

                            TextView money_p3 = (TextView) findViewById(R.id.money_p3);
                            dmoney_p3 = dmoney_p3 - money;
                            money_p3.setText(format.format(dmoney_p3));

                            TextView money_p4 = (TextView) findViewById(R.id.money_p4);
                            dmoney_p4 = dmoney_p4 - money;
                            money_p4.setText(format.format(dmoney_p4));

                            TextView money_p5 = (TextView) findViewById(R.id.money_p5);
                            dmoney_p5 = dmoney_p5 - money;
                            money_p5.setText(format.format(dmoney_p5));

                            TextView money_p6 = (TextView) findViewById(R.id.money_p6);
                            dmoney_p6 = dmoney_p6 - money;
                            money_p6.setText(format.format(dmoney_p6));
                        } else {
                            // Nothing moves in this case. The reset below still runs, so the
                            // chosen parties and the amount are dropped and must be entered again.
                            AlertDialog alertDialog = new AlertDialog.Builder(Game.this).create();
                            alertDialog.setTitle("Warning!!");
                            alertDialog.setMessage("AllPlayers Button works with only Bank Button");
                            alertDialog.setButton("Tamam", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            alertDialog.show();
                        }
                    }

                    // Returns to the start state, as cancel does: clicked 0 makes the next party
                    // click pick a sender again, and money 0 makes the next amount start from
                    // nothing. The balances are kept.
                    clicked = 0;
                    money = 0;
                    TextView tv_showMoney = (TextView) findViewById(R.id.tv_showMoney);
                    tv_showMoney.setText("");
                    TextView tv_showFrom = (TextView) findViewById(R.id.tv_showFrom);
                    tv_showFrom.setText("");
                    TextView tv_showTo = (TextView) findViewById(R.id.tv_showTo);
                    tv_showTo.setText("");

                    // All eight party images go back to normal. The red and green marks are the
                    // only sign of the old selection, so they must be cleared with it.
                    ImageButton but_bank = (ImageButton) findViewById(R.id.but_bank);
                    but_bank.setBackgroundResource(R.drawable.bank);
                    ImageButton but_p1 = (ImageButton) findViewById(R.id.but_p1);
                    but_p1.setBackgroundResource(R.drawable.player);
                    ImageButton but_p2 = (ImageButton) findViewById(R.id.but_p2);
                    but_p2.setBackgroundResource(R.drawable.player);
                    ImageButton but_p3 = (ImageButton) findViewById(R.id.but_p3);
                    but_p3.setBackgroundResource(R.drawable.player);
                    ImageButton but_p4 = (ImageButton) findViewById(R.id.but_p4);
                    but_p4.setBackgroundResource(R.drawable.player);
                    ImageButton but_p5 = (ImageButton) findViewById(R.id.but_p5);
                    but_p5.setBackgroundResource(R.drawable.player);
                    ImageButton but_p6 = (ImageButton) findViewById(R.id.but_p6);
                    but_p6.setBackgroundResource(R.drawable.player);
                    ImageButton but_allplayers = (ImageButton) findViewById(R.id.but_allplayers);
                    but_allplayers.setBackgroundResource(R.drawable.allplayers);

                    // Colour pass over all six seats. A balance below 1, that is zero or negative,
                    // has its text rewritten and is drawn red. Anything else is drawn white
                    // without new text, since the transfer code already wrote every changed label.
                    // As balances start at 0, after the first send every seat still at 0 shows
                    // "$0.00" in red.
                    if (dmoney_p1 < 1) {
                        TextView money_p1 = (TextView) findViewById(R.id.money_p1);
                        money_p1.setText(format.format(dmoney_p1));
                        money_p1.setTextColor(Color.RED);
                    } else {
                        TextView money_p1 = (TextView) findViewById(R.id.money_p1);
                        money_p1.setTextColor(Color.WHITE);
                    }

                    // The test is on the stored balance, so a seat stays red until a later send
                    // lifts it to 1 or more.
                    if (dmoney_p2 < 1) {
                        TextView money_p2 = (TextView) findViewById(R.id.money_p2);
                        money_p2.setText(format.format(dmoney_p2));
                        money_p2.setTextColor(Color.RED);
                    } else {
                        TextView money_p2 = (TextView) findViewById(R.id.money_p2);
                        money_p2.setTextColor(Color.WHITE);
                    }

                    // A balance of exactly 1 is drawn white, and one of 0 is drawn red.
                    if (dmoney_p3 < 1) {
                        TextView money_p3 = (TextView) findViewById(R.id.money_p3);
                        money_p3.setText(format.format(dmoney_p3));
                        money_p3.setTextColor(Color.RED);
                    } else {
                        TextView money_p3 = (TextView) findViewById(R.id.money_p3);
                        money_p3.setTextColor(Color.WHITE);
                    }

                    if (dmoney_p4 < 1) {
                        TextView money_p4 = (TextView) findViewById(R.id.money_p4);
                        money_p4.setText(format.format(dmoney_p4));
                        money_p4.setTextColor(Color.RED);
                    } else {
                        TextView money_p4 = (TextView) findViewById(R.id.money_p4);
                        money_p4.setTextColor(Color.WHITE);
                    }

                    if (dmoney_p5 < 1) {
                        TextView money_p5 = (TextView) findViewById(R.id.money_p5);
                        money_p5.setText(format.format(dmoney_p5));
                        money_p5.setTextColor(Color.RED);
                    } else {
                        TextView money_p5 = (TextView) findViewById(R.id.money_p5);
                        money_p5.setTextColor(Color.WHITE);
                    }

                    // Hidden seats go through the same pass, but their labels are GONE, so the
                    // colour is never seen.
                    if (dmoney_p6 < 1) {
                        TextView money_p6 = (TextView) findViewById(R.id.money_p6);
                        money_p6.setText(format.format(dmoney_p6));
                        money_p6.setTextColor(Color.RED);
                    } else {
                        TextView money_p6 = (TextView) findViewById(R.id.money_p6);
                        money_p6.setTextColor(Color.WHITE);
                    }

                }

                // Runs on every click, whether or not a transfer happened, to undo the hover image
                // set by the touch listener below.
                but_send.setBackgroundResource(R.drawable.send);
            }
        });

        // Same hover handling as the denomination buttons: returning false lets the click still
        // happen.
        but_send.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                but_send.setBackgroundResource(R.drawable.send_hover);
                return false;
            }
        });

        // Drops the selection and the pending amount without touching any balance. The labels
        // become empty, unlike the third-click reset, which writes "From" and "to".
        final ImageButton but_cancel = (ImageButton) findViewById(R.id.but_cancel);
        but_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clicked = 0;
                money = 0;
                TextView tv_showMoney = (TextView) findViewById(R.id.tv_showMoney);
                tv_showMoney.setText("");
                TextView tv_showFrom = (TextView) findViewById(R.id.tv_showFrom);
                tv_showFrom.setText("");
                TextView tv_showTo = (TextView) findViewById(R.id.tv_showTo);
                tv_showTo.setText("");

                ImageButton but_bank = (ImageButton) findViewById(R.id.but_bank);
                but_bank.setBackgroundResource(R.drawable.bank);
                ImageButton but_p1 = (ImageButton) findViewById(R.id.but_p1);
                but_p1.setBackgroundResource(R.drawable.player);
                ImageButton but_p2 = (ImageButton) findViewById(R.id.but_p2);
                but_p2.setBackgroundResource(R.drawable.player);
                ImageButton but_p3 = (ImageButton) findViewById(R.id.but_p3);
                but_p3.setBackgroundResource(R.drawable.player);
                ImageButton but_p4 = (ImageButton) findViewById(R.id.but_p4);
                but_p4.setBackgroundResource(R.drawable.player);
                ImageButton but_p5 = (ImageButton) findViewById(R.id.but_p5);
                but_p5.setBackgroundResource(R.drawable.player);
                ImageButton but_p6 = (ImageButton) findViewById(R.id.but_p6);
                but_p6.setBackgroundResource(R.drawable.player);
                ImageButton but_allplayers = (ImageButton) findViewById(R.id.but_allplayers);
                but_allplayers.setBackgroundResource(R.drawable.allplayers);

                // Restores its own normal image after the hover image.
                but_cancel.setBackgroundResource(R.drawable.cancel);
            }
        });

        // Same hover swap; a press that ends off the button leaves the hover image until the next
        // click.
        but_cancel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                but_cancel.setBackgroundResource(R.drawable.cancel_hover);
                return false;
            }
        });

        // Asks before ending the session. YES calls finish(), which ends this activity and with it
        // every balance, since they are kept only in its fields.
        final TextView tv_restart = (TextView) findViewById(R.id.tv_restart);
        tv_restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder adb = new AlertDialog.Builder(Game.this);
                adb.setMessage("All saved data will be lost. Are you sure?");
                adb.setTitle("Exit");
                adb.setIcon(android.R.drawable.ic_dialog_alert);
                adb.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }});
                // Cancel has no action; the dialog just closes and the session goes on.
                adb.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }});
                adb.show();
            }});

        // Opens a store page through an ACTION_VIEW intent on a market URI; the system picks the
        // app that handles it.
        final TextView tv_rateus = (TextView) findViewById(R.id.tv_rateus);
        tv_rateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("market://details?id=com.elrania.monobank");
                Intent intent= new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }});
    }

    /**
     * Overrides back without calling super, so back alone never closes the screen. Only YES in
     * this dialog calls finish(), and the session's balances are lost at that point.
     */
    public void onBackPressed() {
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setMessage("All saved data will be lost. Are you sure?");
        adb.setTitle("Exit");
        adb.setIcon(android.R.drawable.ic_dialog_alert);
        adb.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }});
        adb.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }});
        adb.show();
    }
}
