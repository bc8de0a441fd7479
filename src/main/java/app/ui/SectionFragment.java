/*
 * Creates one of four tab pages from a section number. newInstance stores the number in the
 * fragment's arguments Bundle. onCreateView reads it back to pick both the layout to inflate and
 * the helper class that wires it: 1 is charges, 2 is tariff info, 3 is ATM and 4 is notes.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.infodebe.calcyampesa.R;

public class SectionFragment extends Fragment {

    /**
     * Passing the number through setArguments rather than a constructor keeps it available when
     * the framework recreates the fragment with its no-argument constructor.
     */
    public static SectionFragment newInstance(int sectionNumber) {
        SectionFragment fragment = new SectionFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                (getArguments().getInt("section_number") == 1) ? R.layout.fragment_charges :
                        (getArguments().getInt("section_number") == 2) ? R.layout.fragment_info :
                                (getArguments().getInt("section_number") == 3) ? R.layout.fragment_atm :
                                        (getArguments().getInt("section_number") == 4) ? R.layout.fragment_notes :
                                                1, container, false);

        // Each helper is created fresh and receives the hosting activity as its Context.
        if (getArguments().getInt("section_number") == 1) {
            new ChargesPage().bind(getActivity(), rootView);
        } else if (getArguments().getInt("section_number") == 2) {
            new TariffPage().bind(getActivity(), rootView);
        } else if (getArguments().getInt("section_number") == 3) {
            new AtmWithdrawalPage().show(getActivity(), rootView);
        } else if (getArguments().getInt("section_number") == 4) {
            new NotesPage().bind(getActivity(), rootView);
        }

        return rootView;
    }
}
