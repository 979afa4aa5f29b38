/*
 * Gives a tile service the binders it expects at bind time and takes its callbacks as no-ops.
 */
package systemui;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.service.quicksettings.IQSService;
import android.service.quicksettings.IQSTileService;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

/**
 * Stand-in for the system's Quick Settings host, which Robolectric does not have. It binds a tile
 * service as the system does, handing it this IQSService, and takes the calls the tile makes back
 * without doing anything with them. The tile itself comes from Robolectric's shadow of getQsTile.
 */
public final class QuickSettingsHost extends IQSService.Stub {

    public final IBinder token = new Binder();

    /**
     * Binds the service and returns the binder the system taps and starts it through.
     */
    public IQSTileService bind(TileService service) {
        Bundle extras = new Bundle();
        extras.putBinder("service", this);
        extras.putBinder("token", token);
        return IQSTileService.Stub.asInterface(service.onBind(new Intent(TileService.ACTION_QS_TILE).putExtras(extras)));
    }

    @Override
    public Tile getTile(IBinder tile) {
        // Gives null for every tile, whereas the system's host returns the tile it keeps.
        return null;
    }

    @Override
    public void updateQsTile(Tile tile, IBinder token) {
    }

    @Override
    public void updateStatusIcon(IBinder tile, Icon icon, String contentDescription) {
    }

    @Override
    public void onShowDialog(IBinder tile) {
    }

    @Override
    public void onStartActivity(IBinder tile) {
    }

    @Override
    public void startActivity(IBinder tile, PendingIntent pendingIntent) {
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public boolean isSecure() {
        return false;
    }

    @Override
    public void startUnlockAndRun(IBinder tile) {
    }

    @Override
    public void onDialogHidden(IBinder tile) {
    }

    @Override
    public void onStartSuccessful(IBinder tile) {
    }
}
