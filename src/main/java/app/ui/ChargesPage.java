/*
 * Recomputes a table of transfer and withdrawal charges each time the user edits an amount. bind
 * stores the Context, keeps every output TextView in a field, resets all of them to the
 * not-applicable text and attaches a TextWatcher. Each edit parses the amount and calls
 * updateFees, which asks TariffRepository for a transfer tariff and an ATM tariff. The transfer
 * tariff fills the send and agent rows, the ATM tariff fills the ATM rows, and a missing tariff
 * leaves its rows not applicable.
 */
package app.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.infodebe.calcyampesa.R;

import data.TariffRepository;
import model.AtmTariff;
import model.TransferTariff;
import util.AmountFormatter;

public class ChargesPage {


    /**
     * bind must set this before any method that reads string resources runs.
     */
    private Context context;


    private TextView tv_summary_send_registered_amont_with_charge;

    private TextView tv_send_registered_fee;
    private TextView tv_send_registered_withdrawal_charge;
    private TextView tv_send_registered_minimum_balance_with_charge;

    private TextView tv_send_non_registered_fee;
    private TextView tv_send_non_registered_minimum_balance;

    private TextView tv_withdrawal_at_agent_fee;
    private TextView tv_withdrawal_at_agent_remaining_balance;

    private TextView tv_withdrawal_at_atm_fee;
    private TextView tv_withdrawal_at_atm_remaining_balance;

    /**
     * Transfer rows and ATM rows are decided independently. showAllNotApplicable also blanks the
     * ATM rows, so the ATM check has to come second. With no transfer tariff but a matching ATM
     * tariff, the ATM rows are first set to not applicable and then overwritten with real values.
     */
    private void updateFees(int amount) {

        TransferTariff tariffFee = TariffRepository.getInstance().findTransferTariff(amount);
        AtmTariff atmWithdrawalTariff = TariffRepository.getInstance().findAtmTariff(amount);

        if (tariffFee != null) {
            updateFeeRows(amount, tariffFee);
        } else {
            showAllNotApplicable();
        }

        if (atmWithdrawalTariff != null) {
            updateAtm(amount, atmWithdrawalTariff);
        } else {
            showAtmNotApplicable();
        }

    }


    // A negative fee is a marker: -10 means free, any other means not applicable
    private String formatFee(int fee) {

        // For example, -10 gives the free text, -1 gives not applicable, and 250 gives
        // AmountFormatter's rendering of 250.
        if (fee < 0) {
            String status;
            if (fee == -10) {
                status = context.getString(R.string.title_free);
            } else {
                status = context.getString(R.string.title_not_applicable);
            }
            return status;
        }
        return AmountFormatter.format(fee);
    }

    private void bindViews(View view) {
        tv_summary_send_registered_amont_with_charge = view.findViewById(R.id.tvSummarySendRegisteredAmountWithCharge);

        tv_send_registered_fee = view.findViewById(R.id.tvSendRegisteredFee);
        tv_send_registered_withdrawal_charge = view.findViewById(R.id.tvSendRegisteredWithdrawalCharge);
        tv_send_registered_minimum_balance_with_charge = view.findViewById(R.id.tvSendRegisteredMinimumBalanceWithCharge);

        tv_send_non_registered_fee = view.findViewById(R.id.tvSendNonRegisteredFee);
        tv_send_non_registered_minimum_balance = view.findViewById(R.id.tvSendNonRegisteredMinimumBalance);

        tv_withdrawal_at_agent_fee = view.findViewById(R.id.tvWithdrawalAtAgentFee);
        tv_withdrawal_at_agent_remaining_balance = view.findViewById(R.id.tvWithdrawalAtAgentMinimumBalance);

        tv_withdrawal_at_atm_fee = view.findViewById(R.id.tvWithdrawalAtAtmFee);
        tv_withdrawal_at_atm_remaining_balance = view.findViewById(R.id.tvWithdrawalAtAtmMinimumBalance);

    }

    private String formatRemainingBalance(int enteredAmount, int fee) {

        // Marker fees count as zero. Amount 1000 with fee -10 gives 1000, and with fee 30 gives
        // 970.
        int balance = enteredAmount - (fee < 0 ? 0 : fee);

        // A fee larger than the amount shows not applicable instead of a negative balance: amount
        // 20 with fee 30 leaves -10.
        if (balance < 0) {
            return context.getString(R.string.title_not_applicable);

        } else {
            return AmountFormatter.format(balance);
        }
    }

    private void showAtmNotApplicable() {
        String statusNotApplicable = context.getString(R.string.title_not_applicable);
        tv_withdrawal_at_atm_fee.setText(statusNotApplicable);
        tv_withdrawal_at_atm_remaining_balance.setText(statusNotApplicable);
    }


    private void showAllNotApplicable() {
        String statusNotApplicable = context.getString(R.string.title_not_applicable);
        tv_summary_send_registered_amont_with_charge.setText(statusNotApplicable);
        tv_send_registered_fee.setText(statusNotApplicable);
        tv_send_registered_withdrawal_charge.setText(statusNotApplicable);
        tv_send_registered_minimum_balance_with_charge.setText(statusNotApplicable);

        tv_send_non_registered_fee.setText(statusNotApplicable);
        tv_send_non_registered_minimum_balance.setText(statusNotApplicable);

        tv_withdrawal_at_agent_fee.setText(statusNotApplicable);
        tv_withdrawal_at_agent_remaining_balance.setText(statusNotApplicable);

        tv_withdrawal_at_atm_fee.setText(statusNotApplicable);
        tv_withdrawal_at_atm_remaining_balance.setText(statusNotApplicable);
    }

    private void updateAtm(int amount, AtmTariff atmTariff) {
        tv_withdrawal_at_atm_fee.setText(formatFee(atmTariff.fee));
        tv_withdrawal_at_atm_remaining_balance.
                setText(formatRemainingBalance(amount, atmTariff.fee));
    }

    private void updateFeeRows(int amount, TransferTariff tariffFee) {
        // This total adds only the withdrawal fee. For example, 1000 with a withdrawal fee of 25
        // shows 1025.
        tv_summary_send_registered_amont_with_charge.
                setText(sumAndFormat(amount, (tariffFee.withdrawalFee)));

        tv_send_registered_fee.setText(formatFee(tariffFee.registeredFee));
        tv_send_registered_withdrawal_charge.setText(formatFee(tariffFee.withdrawalFee));

        // This row adds both fees. Amount 1000 with registered fee 20 and withdrawal fee -10
        // (free) shows 1020, because sumAndFormat treats the marker as zero.
        tv_send_registered_minimum_balance_with_charge.
                setText(sumAndFormat(amount, tariffFee.registeredFee, tariffFee.withdrawalFee));

        tv_send_non_registered_fee.setText(formatFee(tariffFee.nonRegisteredFee));
        tv_send_non_registered_minimum_balance.
                setText(sumAndFormat(amount, tariffFee.nonRegisteredFee));

        // The agent withdrawal row reuses the transfer tariff's withdrawalFee, the same value
        // shown in the registered withdrawal charge row.
        tv_withdrawal_at_agent_fee.setText(formatFee(tariffFee.withdrawalFee));

        tv_withdrawal_at_agent_remaining_balance.
                setText(formatRemainingBalance(amount, tariffFee.withdrawalFee));
    }

    // Negative values are markers, not amounts, and count as zero
    private String sumAndFormat(int... amounts) {

        int sum = 0;
        for (int amount : amounts) {
            if (amount < 0) {
                amount = 0;
            }
            sum += amount;
        }
        return AmountFormatter.format(sum);
    }

    public void bind(Context context, View view) {
        // Order matters: context and the view fields must be set before showAllNotApplicable reads
        // string resources and writes to the TextViews. The rows stay not applicable until the
        // user types.
        this.context = context;
        bindViews(view);
        showAllNotApplicable();

        EditText et_charge_amount = view.findViewById(R.id.etChargeAmount);
        et_charge_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                int amount;
                try {
                    // Empty text, non-digits and values beyond int range throw
                    // NumberFormatException and fall back to 0. Clearing the field therefore still
                    // triggers a lookup for amount 0.
                    amount = Integer.parseInt(charSequence.toString().trim());
                } catch (Exception e) {
                    amount = 0;
                }
                updateFees(amount);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }
}
