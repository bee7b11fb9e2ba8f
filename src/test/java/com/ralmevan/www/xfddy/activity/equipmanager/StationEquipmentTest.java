/*
 * Drives the station equipment flow through Robolectric against the test server's shared store. It
 * picks the name from the label popup, checks that an empty spec is refused, saves a piece and
 * confirms the stored record. It then finds the row in a freshly built equipment manager, deletes
 * it through the confirm dialog, and finally saves one with no quantity. The add activity stays
 * alive the whole time, so the last section reuses its fields. Each record the test creates is
 * removed again, the first through the app and the last straight from the store.
 */
package com.ralmevan.www.xfddy.activity.equipmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.TestServer;
import com.ralmevan.www.xfddy.Wait;
import com.ralmevan.www.xfddy.activity.stationmanager.StationScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Station equipment: a piece named by one of the server's labels is added to the user's station,
 * shows in the station's equipment list, and is deleted from there.
 */
@RunWith(RobolectricTestRunner.class)
public class StationEquipmentTest {

    @Test
    public void equipmentIsAddedListedAndDeleted() {
        // The two resource codes are handed to the sign-in together with the user id, and every
        // later step runs under this session.
        StationScreens.signIn("U104", "RES_APP_NAP_EQUIP_ADD", "RES_APP_NAP_EQUIP_DEL");
        StationAddEquipmentActivity add = Robolectric.buildActivity(StationAddEquipmentActivity.class).setup().get();

        // the name is picked from the labels the server holds
        ListView[] labels = new ListView[1];
        // The selector is clicked again on each poll because the popup's list can be empty until
        // the server's labels arrive. The one-slot array lets the lambda hand the list out, since
        // a lambda cannot assign a local variable.
        assertTrue(Wait.until(() -> {
            StationScreens.click(add.findViewById(R.id.iv_equipmentName_select));
            labels[0] = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                    .getContentView().findViewById(R.id.lv_groupname);
            // Ends the wait as soon as at least one label is shown.
            return labels[0].getAdapter().getCount() > 0;
        }));
        // Position 2 depends on the order in which the server returns its labels; the click on the
        // next line relies on the same position.
        assertEquals("消防水枪", labels[0].getAdapter().getItem(2));
        // Calls the activity's item listener directly with position and id 2, as a tap on the
        // third row would, which fills the name field.
        add.onItemClick(labels[0], null, 2, 2);
        EditText name = (EditText) add.findViewById(R.id.et_equipmentName);
        assertEquals("消防水枪", name.getText().toString());

        // the spec is required
        StationScreens.click(add.findViewById(R.id.btn_Submit));
        // A name alone is not enough: with the spec empty, submitting only shows this toast.
        assertEquals("规格类型不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.tv_equipment_spec)).setText("直流水枪QZ3.5");
        ((EditText) add.findViewById(R.id.et_equipment_num)).setText("3");
        StationScreens.click(add.findViewById(R.id.btn_Submit));
        // The save goes over the network, so the success toast is polled for rather than read at
        // once.
        assertTrue(Wait.until(() -> "装备新增成功".equals(ShadowToast.getTextOfLatestToast())));
        // A successful save clears the form, which lets the last section wait on the emptied name
        // field.
        assertEquals("", name.getText().toString());
        // The record is looked up by its spec text in the "specifictions" field; the key must be
        // spelled as the store spells it.
        JsonObject kept = TestServer.start().store().find("equips", "specifictions", "直流水枪QZ3.5");
        assertNotNull(kept);
        // The station id comes from the signed-in session, not from anything typed into the form.
        assertEquals("N003", kept.get("napId").getAsString());
        assertEquals("消防水枪", kept.get("name").getAsString());

        // listed in the station's equipment, and deleted from there
        EquipmentManagerActivity list = Robolectric.buildActivity(EquipmentManagerActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycler_station_equip);
        assertTrue(Wait.until(() -> StationScreens.row(rows, "直流水枪QZ3.5") != null));
        // Row text joins the fields with '|': name, spec and quantity come first, and more fields
        // follow the last bar.
        assertTrue(StationScreens.text(StationScreens.row(rows, "直流水枪QZ3.5")).contains("消防水枪|直流水枪QZ3.5|3|"));
        // The count is taken before deleting so that the wait can look for exactly one row fewer.
        int count = rows.getAdapter().getItemCount();
        StationScreens.click(StationScreens.row(rows, "直流水枪QZ3.5").findViewById(R.id.iv_equip_delete));
        // The delete icon only opens a confirm dialog; its positive button is what sends the
        // delete.
        StationScreens.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(Wait.until(() -> rows.getAdapter().getItemCount() == count - 1));
        assertNull(StationScreens.row(rows, "直流水枪QZ3.5"));
        // Deleting from the list also removes the record from the server's store.
        assertNull(TestServer.start().store().find("equips", "specifictions", "直流水枪QZ3.5"));

        // the quantity may be left empty
        name.setText("消防水带");
        ((EditText) add.findViewById(R.id.tv_equipment_spec)).setText("65型水带");
        StationScreens.click(add.findViewById(R.id.btn_Submit));
        // Waits on the cleared name field rather than on the toast, because the earlier save left
        // a toast with the same text.
        assertTrue(Wait.until(() -> "".equals(name.getText().toString())));
        assertEquals("装备新增成功", ShadowToast.getTextOfLatestToast());
        // An empty quantity is stored as an empty string under "amount"; if the field were
        // missing, get would return null and the call would throw.
        assertEquals("", TestServer.start().store().find("equips", "specifictions", "65型水带").get("amount").getAsString());
        // This piece is never deleted through the list, so it is removed directly to leave the
        // shared store as it was.
        TestServer.start().store().remove("equips", "specifictions", "65型水带");
    }
}
