package com.elvevik.fenvolin.ui.common.dialog;

public class DatePickerDialog {
}
