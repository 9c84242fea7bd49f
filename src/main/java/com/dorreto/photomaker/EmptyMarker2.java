package com.dorreto.photomaker;

// Marker interface without members.
public interface EmptyMarker2 {
}
