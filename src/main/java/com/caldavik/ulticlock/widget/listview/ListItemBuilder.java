/*
 * Builds the city list rows from the selected-city table: a header, the home-city row, a second
 * header, then up to three more rows. Stored cities give rows of type 1 or 2. At the index equal
 * to the stored count, a type 3 "add" row holding a default city appears instead, so at most one
 * add row is built. An empty table first gets a first-in-sequence city inserted. getSelectedItem
 * scans the rows from the last buildRows call, so buildRows must run first.
 */
package com.caldavik.ulticlock.widget.listview;

import android.content.Context;
import android.content.res.Resources;

import com.caldavik.ulticlock.widget.R;
import com.caldavik.ulticlock.widget.cities.CityDatabase;
import com.caldavik.ulticlock.widget.cities.SelectedCityTable;
import com.caldavik.ulticlock.widget.model.ListViewItem;
import com.caldavik.ulticlock.widget.model.SelectedCity;

import java.util.ArrayList;
import java.util.List;

public class ListItemBuilder {
	// Indexes into the stored city list; index 0 is the home city
	private final static int HOME_CITY_ROW_CLOCK_ID = 0;

	private final static int FIRST_CITY_LOCATION = 1;
    private final static int SECOND_CITY_LOCATION = 2;
    private final static int THIRD_CITY_LOCATION = 3;
    /**
     * With 2 stored cities, position 1 gives a city row, 2 the add row, and 3 is skipped. With 4
     * or more, positions 1 to 3 are all city rows, no add row appears and later cities are not
     * shown.
     */
    private final static int[] ROW_POSITIONS = {
        FIRST_CITY_LOCATION,
        SECOND_CITY_LOCATION,
        THIRD_CITY_LOCATION,
      };
    private SelectedCityTable store;
	private List items;
	private int
			itemCount;
	private SelectedCity selectedItem;
	private Context context;
	private Resources resources;
	private List rows;

	public ListItemBuilder(Context context) {
		this.context = context;
		resources = this.context.getResources();
	}

	private ListViewItem createHeaderRow(String label) {
		ListViewItem listViewItem = new ListViewItem();
	
		// 0: label row
		listViewItem.setTypeItem(0);
		listViewItem.setDescription(label);

		return listViewItem;
	}

	private ListViewItem createItemRow(String label, int index) {

		ListViewItem listViewItem = new ListViewItem();
		// An index past itemCount returns an item with no type or city; buildRows never passes
		// one.
		if (index < itemCount) {

			if (index == 0) {
				// 1: home city row
				listViewItem.setTypeItem(1);
			} else {
				// 2: selected city row
				listViewItem
						.setTypeItem(2);
			}
			listViewItem.setDescription(label);
            // The field is overwritten per row, so after buildRows it holds the city of the last
            // row built.
            selectedItem = (SelectedCity) items.get(index);
			listViewItem.setCity(selectedItem);

		} else if (index == itemCount) {

			// 3: "add" row
			listViewItem.setTypeItem(3);
			listViewItem.setDescription(resources.getString(R.string.btn_add));

            selectedItem = new SelectedCity().createDefault();
			listViewItem.setCity(selectedItem);
		}
		return listViewItem;
	}

	public List buildRows() {

        String locationLabel;
		CityDatabase database = new CityDatabase(context).open();
		store = database.getSelectedTable();
		items = store.findAll();
		if ((itemCount = items.size()) < 1) {
			store.insert(new SelectedCity(
					).createFirstInSequence());
			// Re-reading gives the inserted row as stored, and itemCount becomes its new size.
			items = store.findAll();
			itemCount = items.size();
		}
		database.close();

		rows = new ArrayList();

		locationLabel = resources.getString(R.string.label_countries_your);
		rows.add(createHeaderRow(locationLabel));

		locationLabel = resources.getString(R.string.label_countries_setup);
		rows.add(createItemRow(locationLabel, HOME_CITY_ROW_CLOCK_ID));

		locationLabel = resources.getString(R.string.label_countries_add);
		rows.add(createHeaderRow(locationLabel));

		locationLabel = resources.getString(R.string.label_countries_prompt);
        for (int i = 1; 4 > i; i++) {

            if (ROW_POSITIONS[i - 1] <= itemCount) {
                    rows.add(createItemRow(locationLabel, ROW_POSITIONS[i - 1]));
            }

        }
		return rows;
	}

    public SelectedCity getSelectedItem() {
        SelectedCity result=null;
        for (Object obj : rows) {
            ListViewItem listViewItem = (ListViewItem) obj;
            // Type 1 marks the home-city row, so the result is the city at list index 0, or null
            // if no such row was built.
            if (listViewItem.getTypeItem() == 1) {
                result =  listViewItem.getCity();
                break;
            }
        }
        return result;
    }

    public int getSelectedId(){
        // Throws NullPointerException when getSelectedItem finds no home row.
        return getSelectedItem().getCityId();
    }
}
