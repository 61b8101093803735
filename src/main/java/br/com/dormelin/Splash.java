package br.com.dormelin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.painelstream2.shaftchameclub.R;

import com.google.firebase.messaging.FirebaseMessaging;

import f.i_2;
import f.s_2;

import z8.k_2;
import z8.n_2;
import z8.v_2;

/**
 * Launch screen that subscribes to the app's messaging topic and opens MainActivity after a delay.
 */
public class Splash extends i_2 {


    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Finishing on pause means this screen is not shown again once another screen has covered
        // it.
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131558542);

        // The topic name is "only" followed by the door string resource, so changing either one
        // subscribes the device to a different topic.
        String FCMTopico = "only"+getString(R.string.door);

        final com.google.firebase.messaging.a_2 messagingState = FirebaseMessaging.l;

        FirebaseMessaging firebaseMessaging;
        synchronized (FirebaseMessaging.class) {
            firebaseMessaging = FirebaseMessaging.getInstance(w9.c_2.b());
        }

        // Subscribe to the app's topic and report the result to SubscribeCallback
        v_2 topicsTask = firebaseMessaging.h;
        s_2 subscribeStep = new s_2(FCMTopico);
        k_2.a_2 executor = k_2.a;
        v_2 task = new v_2<>();
        n_2 subscribeListener = new n_2(executor, subscribeStep, task, 1);
        topicsTask.b.b(subscribeListener);
        topicsTask.q();
        task.l(executor, new SubscribeCallback());

        ConstraintLayout viwe_splash = findViewById(R.id.splash_viw);
        String backType= getString(R.string.APP_BG_TIPO);

        if(backType.equals("1")) {
            viwe_splash.setBackground(y.a_2.b_2.b(this,R.drawable.fundo));
        }
        if(backType.equals("2")) {
            viwe_splash.setBackground(y.a_2.b_2.b(this,R.drawable.fundo));
        }

        // The handler belongs to the thread running onCreate, so MainActivity is started there
        // 1500 ms later, even if the splash has already paused and finished.
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                Intent intent = new Intent(Splash.this.getApplicationContext(), MainActivity.class);
                intent.setFlags(67108864);

                startActivityIfNeeded(intent, 0);
            }
        }, 1500);
    }

}
