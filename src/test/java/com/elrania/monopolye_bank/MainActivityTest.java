/*
 * Checks the handoff from the start screen to Game when only seats one and three are named. The
 * intent that Start sends is captured and used to build Game. A named seat is expected to be
 * visible and tappable, and an empty seat hidden, disabled and dimmed.
 */
package com.elrania.monopolye_bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startOpensGameWithEmptySeatsHiddenAndDisabled() {
        MainActivity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) start.findViewById(R.id.et_p1)).setText("Ann");
        ((EditText) start.findViewById(R.id.et_p3)).setText("Cem");
        start.findViewById(R.id.but_start).performClick();

        Intent sent = shadowOf(start).getNextStartedActivity();
        assertEquals(Game.class.getName(), sent.getComponent().getClassName());
        // The untouched sixth field still travels as an empty string, not as a missing extra.
        assertEquals("", sent.getStringExtra("player6"));

        // Game is built from the very intent Start sent, so this checks both ends of the handoff.
        Game game = Robolectric.buildActivity(Game.class, sent).setup().get();
        assertEquals("Cem", ((TextView) game.findViewById(R.id.name_p3)).getText().toString());
        assertEquals(View.VISIBLE, game.findViewById(R.id.money_p3).getVisibility());
        assertTrue(game.findViewById(R.id.but_p3).isEnabled());
        assertEquals(View.GONE, game.findViewById(R.id.name_p2).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.money_p2).getVisibility());
        assertFalse(game.findViewById(R.id.but_p2).isEnabled());
        // 0.4 alpha with a 0.001 tolerance, because the stored float may not be exact.
        assertEquals(0.4f, game.findViewById(R.id.but_p2).getAlpha(), 0.001f);
    }
}
