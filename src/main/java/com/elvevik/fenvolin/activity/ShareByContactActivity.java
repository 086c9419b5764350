/*
 * Lists the contacts this item was shared with before, read from the share-history provider, and
 * shares the item passed in the intent with a contact chosen from that list or from the contact
 * picker. A loader queries the history newest first and feeds the cursor adapter. List row 0 is a
 * header that opens the picker, and later rows map back to cursor rows by subtracting the header
 * count. A newly picked contact has its history row rewritten in one batch before the share
 * request is sent and the activity finishes. A long press on a row offers removal of that history
 * row by its _id.
 */
package com.elvevik.fenvolin.activity;

import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.stats.EventTracker;
import com.elvevik.fenvolin.model.ItemInfo;
import com.elvevik.fenvolin.provider.ProviderAuthority;
import com.elvevik.fenvolin.provider.ShareHistoryProvider;
import com.elvevik.fenvolin.request.ShareRequest;
import com.elvevik.fenvolin.share.ShareHelper;
import com.elvevik.fenvolin.share.UserInfo;
import com.elvevik.fenvolin.util.Contact;
import com.elvevik.fenvolin.view.MoreButtonView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShareByContactActivity extends BaseActivity implements
        LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener,
        View.OnCreateContextMenuListener, AdapterView.OnItemClickListener {

    private ListView contactList;
    private MoreButtonView moreButton;
    private ContactCursorAdapter contactAdapter;
    LayoutInflater inflater;

    private static final int REQUEST_SELECT_CONTACT = 0;

    /**
     * Builds the request parameters from the "shareInfo" extra, the stored user and the contact,
     * then runs the request. Without that extra nothing is sent, and a missing user sends an empty
     * own number.
     */
    private void shareWithContact(Contact _contact) {
        UserInfo user = ShareHelper.getUserInfo(this);
        ItemInfo itemInfo = (ItemInfo) getIntent().getSerializableExtra("shareInfo");

        if (itemInfo == null)
            return;

        Map<String, String> map = new HashMap<String, String>();
        map.put("id", itemInfo.id);
        map.put("type", itemInfo.type + "");
        map.put("phoneNumber", user == null ? "" : user.phoneNumber);
        // Whitespace is stripped from the contact number, so "12 34 5" is sent as "12345".
        map.put("firendsphonenumber", _contact.phoneNumber.replaceAll("\\s*", ""));

        ShareRequest favRequest = new ShareRequest(getApplicationContext(), map);
        favRequest.execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflater = LayoutInflater.from(this);

        setContentView(R.layout.activity_share_by_contact);

        moreButton = (MoreButtonView) findViewById(R.id.button_more);
        moreButton.setOnClickListener(this);

        findViewById(R.id.button_search).setOnClickListener(this);

        findViewById(R.id.button_back).setOnClickListener(backClickListener);

        contactList = (ListView) findViewById(R.id.list_contact);

        // The header inflated from item_contact_picker sits at list position 0, which onItemClick
        // treats as the picker entry.
        ViewGroup header = (ViewGroup) LayoutInflater.from(this).inflate(
                R.layout.item_contact_picker, null);
        contactList.addHeaderView(header);

        // The adapter starts with no cursor, and onLoadFinished supplies one once the query
        // returns.
        contactAdapter = new ContactCursorAdapter(this, this, null,
                true);

        contactList.setAdapter(contactAdapter);
        contactList.setOnItemClickListener(this);
        contactList.setOnCreateContextMenuListener(this);
        // Loader id 0 starts the history query built in onCreateLoader.
        getSupportLoaderManager().initLoader(0, null, this);

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
            ContextMenu.ContextMenuInfo menuInfo) {
        // Menu positions count the header, so subtracting the header count gives the cursor row:
        // list position 3 with one header is cursor row 2. The header itself gives -1, and
        // moveToPosition fails there, so it gets no menu entries.
        int position = ((AdapterView.AdapterContextMenuInfo) menuInfo).position
                - contactList.getHeaderViewsCount();
        Cursor c = contactAdapter.getCursor();
        boolean ret = c.moveToPosition(position);
        if (ret) {
            c.moveToPosition(position);
            // Column 0 is contact_name in the loader's projection.
            menu.setHeaderTitle(c.getString(0));
            menu.add(0, 0, 0, "删除");
        }
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Uses the same header offset as the menu. Column 4 is _id in the projection, and it is
        // appended to the provider URI so only that one row is deleted.
        int position = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position
                - contactList.getHeaderViewsCount();
        Cursor cursor = contactAdapter.getCursor();
        cursor.moveToPosition(position);
        long id = cursor.getLong(4);
        Uri uri = ContentUris.withAppendedId(ShareHistoryProvider.CONTENT_URI, id);
        getContentResolver().delete(uri, null, null);
        return super.onContextItemSelected(item);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id,
            Bundle args) {

        // The projection order fixes the column indexes used elsewhere: 0 is the name, 1 the
        // number and 4 the _id. Sorting by _id descending puts the most recently inserted contact
        // first.
        return new CursorLoader(this,
                ShareHistoryProvider.CONTENT_URI, new String[] {
                        "contact_name",
                        "contact_phonenum",
                        "contact_persionid",
                        "contact_photoid",
                        "_id"
                }, null, null, "_id DESC");
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's reference to the cursor the loader is about to close.
        if (contactAdapter != null)
            contactAdapter.changeCursor(null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        contactAdapter.changeCursor(cursor);
        // The empty-state layout is shown only when the history has no rows.
        findViewById(R.id.layout_noshare).setVisibility(cursor.getCount() > 0 ? View.GONE : View.VISIBLE);
    }

    private void openContactPicker() {
        Intent intent = new Intent(this, ContactListActivity.class);
        startActivityForResult(intent, REQUEST_SELECT_CONTACT);
    }

    private void openSearchPage() {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("filter", "goods");
        startActivity(intent);

        // 搜索入口
        EventTracker.onEvent(this, getString(R.string.event_search_enter), "通讯录分享页");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        // Only a successful pick that returns data goes on, and a cancelled pick leaves this
        // screen open.
        if (resultCode == RESULT_OK && data != null) {
            Contact contact = (Contact) data.getSerializableExtra("contactInfo");
            ArrayList<ContentProviderOperation> opps = new ArrayList<ContentProviderOperation>();

            // Deleting any row with the same name and number before the insert keeps a re-picked
            // contact to one row. That row gets a new, higher _id, so it moves to the top of the
            // list.
            ContentProviderOperation.Builder deleteBuilder = ContentProviderOperation
                    .newDelete(ShareHistoryProvider.CONTENT_URI);

            deleteBuilder.withSelection("contact_name=? and contact_phonenum=?",
                    new String[] { contact.name, contact.phoneNumber });
            opps.add(deleteBuilder.build());


            ContentProviderOperation.Builder builder = ContentProviderOperation
                    .newInsert(ShareHistoryProvider.CONTENT_URI);

            ContentValues cv = new ContentValues();

            cv.put("contact_name", contact.name);
            cv.put("contact_phonenum", contact.phoneNumber);
            cv.put("contact_persionid", contact.personId);
            cv.put("contact_photoid", contact.photoId);
            builder.withValues(cv);
            opps.add(builder.build());
            if (opps.size() > 0) {
                try {
                    // A failed batch is only logged, and the share is still sent and the activity
                    // closed below.
                    getContentResolver().applyBatch(ProviderAuthority.AUTHORITY, opps);
                } catch (Exception e) {
                    LOG.errorWithThrowable("insert share history error", e);
                }
            }
            shareWithContact(contact);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_more) {
            moreButton.handleMenuItem(moreButton.buildMenuItems(1), null);
        } else if (v.getId() == R.id.button_search) {
            openSearchPage();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Position 0 is the picker header, and every other position is a history row.
        if (position == 0) {
            openContactPicker();
        } else {
            Cursor cursor = contactAdapter.getCursor();
            // Only the name and number are read from the row, and shareWithContact uses nothing
            // else from the contact.
            cursor.moveToPosition(position - contactList.getHeaderViewsCount());
            Contact contact = new Contact();
            contact.name = cursor.getString(0);
            contact.phoneNumber = cursor.getString(1);
            shareWithContact(contact);
            finish();
        }
    }
}
