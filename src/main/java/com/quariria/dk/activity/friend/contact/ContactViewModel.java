/*
 * Reads the phone's contacts and gives each one a sort letter from the pinyin of its name. It
 * sorts them, adds a header row before each new letter, and posts the rows to contactLiveData.
 * filterData matches a query against name, number and pinyin, then posts a regrouped result to
 * searchLiveData. getPhoneContacts must run first, because it creates the character parser that
 * filterData also uses.
 */
package com.quariria.dk.activity.friend.contact;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.quariria.dk.activity.base.DkBaseViewModel;
import com.quariria.dk.log.DkLogUtils;
import com.quariria.dk.util.CharacterParser;
import com.quariria.dk.util.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ContactViewModel extends DkBaseViewModel {
    private final String TAG = "FriendsViewModel";

    MutableLiveData<ArrayList<ContactItem>> contactLiveData = new MutableLiveData<>();

    MutableLiveData<ArrayList<ContactItem>> searchLiveData = new MutableLiveData<>();

    private CharacterParser characterParser;

    private PinyinComparator<ContactBean> pinyinComparator;

    private String pinyin;

    private String sortString;

    private static final int PHONES_NUMBER_INDEX = 1;

    /**
     * Columns are read by position: index 0 is the display name, and PHONES_NUMBER_INDEX, 1, is
     * the number.
     */
    private static final String[] PHONES_PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.PHOTO_ID, ContactsContract.CommonDataKinds.Phone.CONTACT_ID};

    public ContactViewModel(@NonNull Application application) {
        super(application);
    }


    public void getPhoneContacts(Context context) {
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator<>();
        ContentResolver resolver = context.getContentResolver();
        Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);
        if (phoneCursor != null) {
            Map<String, String> contactsMap = new HashMap<>();
            while (phoneCursor.moveToNext()) {
                // Strips dashes, spaces and the +86 prefix, so "+86 123-4567" becomes "1234567".
                // The map is keyed by this number, so a number listed twice keeps the last name
                // read, and a contact with two numbers gives two rows.
                String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX).replace("-", "").replace(" ", "").replace("+86", "");
                String contactName = phoneCursor.getString(0);
                contactsMap.put(phoneNumber, contactName);
            }
            handlerContactsData(contactsMap);
            phoneCursor.close();
        } else {
            DkLogUtils.e(TAG, "未获取到通讯录数据");
            // A missing cursor posts null, which the activity's observer ignores.
            contactLiveData.postValue(null);
        }
    }

    public void filterData(ArrayList<ContactItem> items, String key) {
        ArrayList<ContactBean> beanList = new ArrayList<>();
        for (ContactItem item : items) {
            if (item instanceof ContactBean) {
                pinyin = characterParser.getSelling(((ContactBean) item).getUserName());
                // Matching is a case-sensitive substring test. Results keep the order of items,
                // and headers are rebuilt from the surviving beans, so a letter with no matches
                // gets no header.
                if (((ContactBean) item).getUserName().contains(key) || ((ContactBean) item).getPhoneNo().contains(key) || pinyin.contains(key)) {
                    beanList.add(((ContactBean) item));
                }
            }
        }
        searchLiveData.postValue(getContactItems(beanList));
    }

    private void handlerContactsData(Map<String, String> contactsMap) {
        if (contactsMap == null || contactsMap.keySet().size() == 0) {
            contactLiveData.postValue(null);
            return;
        }
        ArrayList<ContactBean> contacts = new ArrayList<>();
        for (String phoneNo : contactsMap.keySet()) {
            String userName = contactsMap.get(phoneNo);

            ContactBean item = new ContactBean();
            item.setUserName(userName);
            item.setPhoneNo(phoneNo);

            pinyin = characterParser.getSelling(userName);

            // The first pinyin letter, upper-cased, becomes the sort letter, so pinyin "zhang"
            // gives "Z". Anything outside A-Z, such as a digit, goes under "#".
            sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                item.setSortLetters(sortString.toUpperCase());//正则表达式，判断首字母是否是英文字母
            } else {
                item.setSortLetters("#");
            }
            contacts.add(item);
        }
        if (contacts.size() > 0) {
            // HashMap iteration order is arbitrary. getContactItems adds one header per title at
            // its first occurrence, so rows sit under their letter's header only when this order
            // keeps them together.
            Collections.sort(contacts, pinyinComparator);
        }
        contactLiveData.postValue(getContactItems(contacts));

    }

    /**
     * Walks the beans in order and inserts a header before the first bean of each sort letter, so
     * letters A, A, B give A header, bean, bean, B header, bean. ContactTypeBean.equals decides
     * whether a header is already present, and contains scans the whole list for each bean.
     */
    private ArrayList<ContactItem> getContactItems(ArrayList<ContactBean> contactBeans) {
        ArrayList<ContactItem> items = new ArrayList<>();
        for (int i = 0; i < contactBeans.size(); i++) {
            ContactTypeBean typeBean = new ContactTypeBean();
            typeBean.setTitle(contactBeans.get(i).getSortLetters());
            if (!items.contains(typeBean)) {
                items.add(typeBean);
            }
            items.add(contactBeans.get(i));
        }
        return items;
    }
}
