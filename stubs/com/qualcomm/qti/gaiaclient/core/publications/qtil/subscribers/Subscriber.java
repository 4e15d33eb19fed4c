// Stand-in for Qualcomm's GAIA client (com.qualcomm.qti): anything PublicationManager delivers to.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers;

public interface Subscriber {
}
