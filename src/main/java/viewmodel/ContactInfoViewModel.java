package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alleno.prototype.module.contacts.model.ContactDoctor;

import app.common.ContactRepository;

/**
 * The doctor shown on the contact info page, looked up by username in the stored contacts;
 * null when no such doctor is stored.
 */
public class ContactInfoViewModel extends ViewModel {

    private final MutableLiveData<ContactDoctor> contact = new MutableLiveData<>();

    public void loadContact(String username) {
        contact.setValue(ContactRepository.getInstance().findDoctor(username));
    }

    public LiveData<ContactDoctor> getContact() {
        return contact;
    }
}
