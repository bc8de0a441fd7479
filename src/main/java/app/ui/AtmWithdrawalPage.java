/*
 * Fills the ATM withdrawal screen. It sets the minimum, maximum and charge column headers from
 * string resources, then attaches the list to the adapter held in a static field of MainActivity.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.infodebe.calcyampesa.MainActivity;
import com.infodebe.calcyampesa.R;

public class AtmWithdrawalPage {

    private void bindHeaders(Activity activity, View view) {
        TextView tv_atm_withdrawal_min_header = view.findViewById(R.id.tvAtmWithdrawalMinHeader);
        TextView tv_atm_withdrawal_max_header = view.findViewById(R.id.tvAtmWithdrawalMaxHeader);
        TextView tv_atm_withdrawal_charge_header = view.findViewById(R.id.tvAtmWithdrawalChargeHeader);

        tv_atm_withdrawal_min_header.setText(activity.getString(R.string.title_tariff_min));
        tv_atm_withdrawal_max_header.setText(activity.getString(R.string.title_tariff_max));
        tv_atm_withdrawal_charge_header.setText(activity.getString(R.string.title_charge));

    }

    /**
     * Headers are set before the adapter is attached. The list rows come entirely from
     * MainActivity.atmWithdrawalAdapter, so this page builds no row data of its own.
     */
    public void show(Activity activity, View view) {
        bindHeaders(activity, view);

        ListView lv_atm_withdrawal_info = view.findViewById(R.id.lvAtmWithdrawalInfo);
        lv_atm_withdrawal_info.setAdapter(MainActivity.atmWithdrawalAdapter);
    }
}
