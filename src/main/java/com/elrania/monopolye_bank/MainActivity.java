package com.elrania.monopolye_bank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Start screen: the user types up to six player names and presses Start, which opens the banker
 * screen. An empty field is sent as an empty string, which marks an unused seat there.
 */
public class MainActivity extends Activity {

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final Button but_start = (Button) findViewById(R.id.but_start);
        but_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText et_p1 = (EditText) findViewById(R.id.et_p1);
                EditText et_p2 = (EditText) findViewById(R.id.et_p2);
                EditText et_p3 = (EditText) findViewById(R.id.et_p3);
                EditText et_p4 = (EditText) findViewById(R.id.et_p4);
                EditText et_p5 = (EditText) findViewById(R.id.et_p5);
                EditText et_p6 = (EditText) findViewById(R.id.et_p6);
                Intent intent = new Intent(MainActivity.this, Game.class);
                intent.putExtra("player1", et_p1.getText().toString());
                intent.putExtra("player2", et_p2.getText().toString());
                intent.putExtra("player3", et_p3.getText().toString());
                intent.putExtra("player4", et_p4.getText().toString());
                intent.putExtra("player5", et_p5.getText().toString());
                intent.putExtra("player6", et_p6.getText().toString());
                startActivity(intent);
            }
        });
    }
}
