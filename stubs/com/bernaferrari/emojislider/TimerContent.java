// Stand-in for emoji-slider (com.bernaferrari.emojislider), which no registry here serves.
package com.bernaferrari.emojislider;

/** A time of day split into hours, minutes and seconds, each freely changeable. */
public class TimerContent {

    public int hours;
    public int minutes;
    public int seconds;

    public TimerContent(int hours, int minutes, int seconds) {
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }
}
