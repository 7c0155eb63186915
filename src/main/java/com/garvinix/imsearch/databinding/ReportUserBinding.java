/*
 * Abstract binding for a report-user form. It keeps the fraud and violation choices, the text
 * input, the image list, the radio group and the contact-service text as public final fields, set
 * once through the protected constructor.
 */
package com.garvinix.imsearch.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ReportUserBinding extends androidx.databinding.ViewDataBinding {
    public final RadioButton cbFraud;
    public final RadioButton cbViolation;
    public final EditText edittext;
    public final RecyclerView imageList;
    public final RadioGroup llReportUser;
    public final TextView tvContactService;

    /**
     * cbBad, cbFraud and cbViolation are all RadioButtons, so reordering them compiles silently.
     * Pass them exactly as declared.
     */
    protected ReportUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioButton cbBad, RadioButton cbFraud, RadioButton cbViolation, EditText edittext, RecyclerView imageList, RadioGroup llReportUser, Button onNext, TextView tvContactService
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.cbFraud = cbFraud;
        this.cbViolation = cbViolation;
        this.edittext = edittext;
        this.imageList = imageList;
        this.llReportUser = llReportUser;
        this.tvContactService = tvContactService;
    }
}
