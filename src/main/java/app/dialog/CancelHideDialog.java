package app.dialog;

import app.push.VipCenterManager;

/**
 * The "online invisibility cancelled" notice; VipCenterManager.showCancelHideDialog shows it.
 */
public class CancelHideDialog extends VipCenterManager {
}
