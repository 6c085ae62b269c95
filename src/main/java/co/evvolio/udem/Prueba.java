/*
 * Shows one service as swipeable pages that all receive the same JSON string from the launching
 * intent as their argument. The page count and the tab titles both come from one string array
 * resource, and the position picks the fragment class.
 */
package co.evvolio.udem;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import co.evvolio.udem.fragments.Frag1;
import co.evvolio.udem.fragments.Frag2;
import co.evvolio.udem.fragments.Frag4;

/**
 * Detail of one service. The "json" extra (one service object as text) is handed to each page,
 * Frag1 (information), Frag2 (contact) and Frag4 (steps), as its argument "json".
 */
public class Prueba extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prueba);
        // This can be null if the extra is absent, and it is handed to every page as it is.
        final String json = getIntent().getStringExtra("json");
        // The array's length sets the page count, and any position past 1 maps to Frag4, so an
        // array of four titles would show two Frag4 pages.
        final String[] paginas = getResources().getStringArray(R.array.paginas_prueba);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment frag;
                switch (position) {
                    case 0:
                        frag = new Frag1();
                        break;
                    case 1:
                        frag = new Frag2();
                        break;
                    default:
                        frag = new Frag4();
                }
                // Each page gets a fresh Bundle. FragmentPagerAdapter calls getItem only when it
                // holds no fragment for that position, and fragment arguments survive recreation.
                Bundle bundle = new Bundle();
                bundle.putString("json", json);
                frag.setArguments(bundle);
                return frag;
            }

            @Override
            public int getCount() {
                return paginas.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // This indexes the same array as getCount, so the titles and the page count always
                // agree.
                return paginas[position];
            }
        });
    }
}
