/*
 * Sets up the tariff table screen. bind saves the Context, bindLabels fills the six column headers
 * from string resources, and a vertical RecyclerView gets the adapter stored in a static field of
 * MainActivity.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.infodebe.calcyampesa.MainActivity;
import com.infodebe.calcyampesa.R;

public class TariffPage {

    /**
     * Assigned at the start of bind, before bindLabels reads it.
     */
    private Context context;

    private void bindLabels(View view) {
        TextView tv_tariff_min = view.findViewById(R.id.tvTariffMin);
        TextView tv_tariff_max = view.findViewById(R.id.tvTariffMax);

        TextView tv_tariff_fee_to_registered = view.findViewById(R.id.tvTariffFeeToRegistered);
        TextView tv_tariff_fee_to_other_mobile_money_user = view.findViewById(R.id.tvTariffFeeToOtherMobileMoney);
        TextView tv_tariff_fee_to_non_registered = view.findViewById(R.id.tvTariffFeeToNonRegistered);
        TextView tv_tariff_withdrawal_fee_from_agent = view.findViewById(R.id.tvTariffWithdrawalFeeFromAgent);

        tv_tariff_min.setText(context.getString(R.string.title_tariff_min));
        tv_tariff_max.setText(context.getString(R.string.title_tariff_max));

        tv_tariff_fee_to_registered.setText(context.getString(R.string.title_tariff_fee_to_registered));
        tv_tariff_fee_to_other_mobile_money_user.setText(context.getString(R.string.title_tariff_fee_to_other_mobile_money_user));
        tv_tariff_fee_to_non_registered.setText(context.getString(R.string.title_tariff_fee_to_non_registered));
        tv_tariff_withdrawal_fee_from_agent.setText(context.getString(R.string.title_tariff_withdrawal_fee_from_agent));

    }

    public void bind(Context context, View view) {

        this.context = context;

        bindLabels(view);

        RecyclerView rv = view.findViewById(R.id.rvTariffInfo);
        // Tells RecyclerView that adapter content changes do not alter its own size, so it can
        // skip re-measuring its layout.
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Row data comes only from MainActivity.tariffAdapter; this class creates none.
        rv.setAdapter(MainActivity.tariffAdapter);
    }

}
