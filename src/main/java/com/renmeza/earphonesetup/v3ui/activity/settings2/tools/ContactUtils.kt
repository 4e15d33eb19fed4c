/*
 * Reads the device contacts and returns one bean per contact that has at least one phone number.
 * It walks the contacts table and, for each row, runs a second query on the phone data table
 * filtered by that contact's id. Each number has its dashes and spaces stripped before it is
 * stored. If the contacts query returns null, an empty list is returned.
 */
package com.renmeza.earphonesetup.v3ui.activity.settings2.tools

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import android.text.TextUtils
import com.renmeza.earphonesetup.v3ui.activity.settings2.bean.ContactSortBean

object ContactUtils {
    /**获取所有联系人*/
    fun getAllContacts(context: Context): List<ContactSortBean> {
        val contactList = mutableListOf<ContactSortBean>()
        val contactUri: Uri = ContactsContract.Contacts.CONTENT_URI

        //根据联系人uri，查询所有联系人的cursor
        val cursor = context.contentResolver.query(contactUri, null, null, null, null)

        cursor?.apply {
            //遍历联系人表，读取所有行数据
            while (moveToNext()) {
                // A fresh bean per contact row, so phone values never carry over from the previous
                // contact.
                val beanTemp = ContactSortBean()
                //获取联系人表一行的id、姓名
                val contactId = getString(getColumnIndex(ContactsContract.Contacts._ID))
                val displayName = getString(getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                beanTemp.setName(displayName)

                //根据当前联系人id查询手机表中该联系人所有号码
                val phone = context.contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID}=$contactId",
                    null, null
                )
                //遍历联系人手机表上同一联系人id的所有行
                phone?.apply {
                    // Each phone row overwrites the bean's phone and id, so a contact with several
                    // numbers keeps only the last one read.
                    while (moveToNext()) {
                        //获取手机号码
                        val phoneNumber: String =
                            getString(getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                        // Normalizes the number, e.g. "12-34 56" becomes "123456".
                        val withoutDashes = phoneNumber.replace("-", "")
                        val strippedNumber = withoutDashes.replace(" ", "")
                        beanTemp.setPhone(strippedNumber)
                        // The id is the stripped phone number, not the contact's _ID.
                        beanTemp.setId(strippedNumber)
                    }
                }
                //无号码联系人丢弃
                if (!TextUtils.isEmpty(beanTemp.getPhone())) {
                    contactList.add(beanTemp)
                }

                // The phone cursor is closed once per contact, inside the loop, so cursors do not
                // pile up across contacts.
                phone?.close()
            }
            close()
        }
        return contactList
    }
}
