package cn.fenritor.android.cache.commoncache;

import cn.fenritor.android.commonly.entity.commonentity.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * One list shared by all screens for the life of the process.
 */
public class CacheData {
    /** The travellers chosen for the current trip. */
    public static List<Contact> Contacts = new ArrayList<Contact>();
}
