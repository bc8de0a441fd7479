package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.infodebe.calcyampesa.R;

public class SectionFragment extends Fragment {

    /**
     * The section number is stored under "section_number" and read back in onCreateView to choose
     * the layout and page.
     */
    public static SectionFragment newInstance(int sectionNumber) {
        SectionFragment fragment = new SectionFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        fragment.g1(args);
        return fragment;
    }

    @Override
    public void b0(Bundle savedInstanceState) {
        super.b0(savedInstanceState);
        h1(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                (n().getInt("section_number") == 1) ? R.layout.fragment_charges :
                        (n().getInt("section_number") == 2) ? R.layout.fragment_info :
                                (n().getInt("section_number") == 3) ? R.layout.fragment_atm :
                                        (n().getInt("section_number") == 4) ? R.layout.fragment_notes :
                                                1, container, false);

        // These numbers must match the layout choice above, since each page looks up view ids that
        // exist only in its own layout.
        if (n().getInt("section_number") == 1) {
            new ChargesPage().bind(i(), rootView);
        } else if (n().getInt("section_number") == 2) {
            new TariffPage().bind(i(), rootView);
        } else if (n().getInt("section_number") == 3) {
            new AtmWithdrawalPage().show(i(), rootView);
        } else if (n().getInt("section_number") == 4) {
            new NotesPage().bind(i(), rootView);
        }

        return rootView;
    }
}
