// Stand-in for Qualcomm's GAIA client (com.qualcomm.qti): delivers events to the subscribers of their kind, on the main thread.
package com.qualcomm.qti.gaiaclient.core.publications;

import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.Subscriber;

import java.util.ArrayList;
import java.util.List;

public class PublicationManager {
    private final List<Subscriber> subscribers = new ArrayList<>();

    public synchronized void subscribe(Subscriber subscriber) {
        if (!subscribers.contains(subscriber)) subscribers.add(subscriber);
    }

    public synchronized void unsubscribe(Subscriber subscriber) {
        subscribers.remove(subscriber);
    }

    public synchronized <T extends Subscriber> List<T> of(Class<T> kind) {
        List<T> list = new ArrayList<>();
        for (Subscriber s : subscribers) {
            if (kind.isInstance(s)) list.add(kind.cast(s));
        }
        return list;
    }
}
