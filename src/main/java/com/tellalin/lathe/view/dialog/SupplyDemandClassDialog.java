package com.tellalin.lathe.view.dialog;

import android.content.Context;

/**
 * The supply/demand category picker of the release and modification screens. It is the same
 * three-level picker as EquipmentSupplyDemandClassDialog, including its
 * setOfferClassDialogClickListener((id, name) -> ...).
 */
public class SupplyDemandClassDialog extends EquipmentSupplyDemandClassDialog {

    public SupplyDemandClassDialog(Context context) {
        super(context);
    }
}
