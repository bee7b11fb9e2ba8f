// Stand-in for ncalendar's OnCalendarChangedListener (com.necer.ncalendar.listener), which no registry here serves.
package com.necer.ncalendar.listener;

import org.joda.time.LocalDate;

public interface OnCalendarChangedListener {
    void onCalendarChanged(LocalDate date);
}
