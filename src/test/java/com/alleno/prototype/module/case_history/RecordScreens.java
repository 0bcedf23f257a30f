package com.alleno.prototype.module.case_history;

import static com.alleno.prototype.Screens.waitFor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alleno.prototype.Screens;
import com.alleno.prototype.module.patient.model.Patient;

/** What the record tests see of list screens: rows laid out on a phone-sized screen, found by their text. */
public final class RecordScreens {
    private RecordScreens() {
    }

    /** The patient as the patient's detail screen holds it (hospital.json's patients, loaded). */
    public static Patient patient(String id) {
        Patient patient = new Patient();
        patient.setPatient_id(id);
        patient.setIn_hospital_sn("ZY00000000" + id);
        patient.setIn_date("2026-12-01 08:00:00");
        return patient;
    }

    /** All texts under the view, one string. */
    public static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /** The screen's first list. */
    public static RecyclerView firstList(android.app.Activity activity) {
        return firstList(activity.getWindow().getDecorView());
    }

    private static RecyclerView firstList(View view) {
        return (RecyclerView) Screens.first(view, v -> v instanceof RecyclerView);
    }

    /** The list's first row that shows the text, once the server has answered (null if none). */
    public static View row(RecyclerView list, String text) throws InterruptedException {
        View[] found = new View[1];
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1800);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
