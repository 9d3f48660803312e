/*
 * Watches the accelerometer from a background service and, once a jolt exceeds the sensitivity
 * threshold read from preferences, opens the crack screen, vibrates if enabled, shows a toast and
 * stops itself. onCreate registers the listener, onStart reloads the threshold and re-arms the
 * cracked and repaired flags, onSensorChanged samples readings, and onDestroy unregisters. The
 * repaired flag gates the trigger, so one start fires at most once.
 */
package com.Calmenix.CrackedScreenHU.service;

import android.app.Service;
import android.content.Intent;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.os.IBinder;
import android.os.Vibrator;
import android.widget.Toast;

import com.Calmenix.CrackedScreenHU.BreakItActivity;
import com.Calmenix.CrackedScreenHU.activity.CrackActivity;
import com.Calmenix.CrackedScreenHU.util.PrefrenceUtility;

public class BreakItService extends Service implements  SensorListener {

    private SensorManager sensorMgr;
    /**
     * Starts at -1 so the first reading always passes the 600 ms gap check.
     */
    private long lastUpdate = -1;
    private float x, y, z;
    /**
     * Previous sampled reading; it starts at 0, so the first speed reflects the whole sum of the
     * first reading.
     */
    private float last_x, last_y, last_z;
    /**
     * Speed above which a crack fires; 100 unless onStart reads a numeric sensitivity.
     */
    private int shakeThreshold=100;
    /**
     * A crack fires only while repaired is true; both flags are reset on each start.
     */
    public boolean cracked=false;
    public boolean repaired=true;

    public BreakItService() {
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        cracked=false;
        repaired=true;
        // A missing preference comes back as "NO" and keeps the default threshold; any other value
        // must parse as an integer.
        String crackSentivity=PrefrenceUtility.getPreference(this,BreakItActivity.BREAKIT_PREF,BreakItActivity.PREF_CRACK_SENSTIVITY);
        if(crackSentivity.equalsIgnoreCase("NO")){
            shakeThreshold=100;
        }else{
            shakeThreshold=Integer.parseInt(crackSentivity);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sensorMgr = (SensorManager)getSystemService(SENSOR_SERVICE);
        // registerListener returns false when the accelerometer cannot be used.
        boolean accelSupported = sensorMgr.registerListener(this,
                SensorManager.SENSOR_ACCELEROMETER,
                SensorManager.SENSOR_DELAY_GAME);

        if (!accelSupported) {
            // no accelerometer on this device
            sensorMgr.unregisterListener(this,
                    SensorManager.SENSOR_ACCELEROMETER);
        }

    }

    @Override
    public void onDestroy() {
        if(sensorMgr != null) {
            sensorMgr.unregisterListener(this,SensorManager.SENSOR_ACCELEROMETER);
            // Clearing the manager after unregistering means the listener is detached only once.
            sensorMgr = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Used only as a started service, so no binder is returned.
        return null;
    }

    private void vibrationEffect() {
        boolean isVabrator= PrefrenceUtility.getBoolPreference(this, BreakItActivity.BREAKIT_PREF, BreakItActivity.PREF_VIBRATOR);
        if(isVabrator){
            Vibrator mv = (Vibrator)getSystemService(VIBRATOR_SERVICE);
            // Pattern: no delay, 100 ms on, no pause; repeat index -1 plays it once.
            long[] i = {0,100,0};
            mv.vibrate(i,-1);
        }
    }

    @Override
    public void onAccuracyChanged(int sensor, int accuracy) {
    }

    /**
     * Loads the stored crack state; missing keys read as false.
     */
    void getAndSetPrefs(){
        cracked= PrefrenceUtility.getBoolPreference(this, BreakItActivity.BREAKIT_PREF,BreakItActivity.PREF_CRACKED);
        repaired= PrefrenceUtility.getBoolPreference(this, BreakItActivity.BREAKIT_PREF,BreakItActivity.PREF_REPAIRED);
    }
    void setCrackingPrefs(){
        PrefrenceUtility.setBoolPreference(this, BreakItActivity.BREAKIT_PREF,BreakItActivity.PREF_CRACKED,true);
        PrefrenceUtility.setBoolPreference(this, BreakItActivity.BREAKIT_PREF,BreakItActivity.PREF_REPAIRED,false);
    }

    void setRepairingPrefs(){
        PrefrenceUtility.setBoolPreference(this, BreakItActivity.BREAKIT_PREF,BreakItActivity.PREF_CRACKED,false);
        PrefrenceUtility.setBoolPreference(this, BreakItActivity.BREAKIT_PREF,BreakItActivity.PREF_REPAIRED,true);
    }

    @Override
    public void onSensorChanged(int sensor, float[] values) {
        if (sensor == SensorManager.SENSOR_ACCELEROMETER) {
            long curTime = System.currentTimeMillis();
            // Samples at most once every 600 ms, thinning out the faster game-rate events.
            if ((curTime - lastUpdate) > 600) {
                long diffTime = (curTime - lastUpdate);
                lastUpdate = curTime;

                x = values[SensorManager.DATA_X];
                y = values[SensorManager.DATA_Y];
                z = values[SensorManager.DATA_Z];

                // Change in x+y+z per millisecond, scaled by 10000; e.g. a sum change of 3 over
                // 700 ms gives 3/700*10000 ≈ 42.9, under the default 100.
                float speed = Math.abs(x+y+z - last_x - last_y - last_z) /diffTime * 10000;


                // Fires once per start: repaired is cleared right after, and stopSelf ends the
                // service, whose onDestroy unregisters the listener.
                if (speed > shakeThreshold && repaired) {
                    Intent intent=new Intent(this,CrackActivity.class);
                    intent.putExtra("isCracked",true);
                    // NEW_TASK is required to start an activity from a service context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    vibrationEffect();
                    repaired=false;
                    cracked=true;
                    Toast.makeText(this, "A Készülék Képernyője el lett Repesztve", Toast.LENGTH_LONG).show();
                    stopSelf();

                }
                // Stored after the check so the next sample is compared with this one.
                last_x = x;
                last_y = y;
                last_z = z;
            }
        }
    }


}
