package com.qualator.phoenix.c;

import com.qualator.phoenix.model.Manifest;

import java.util.List;

/**
 * Picks one {@link Manifest} out of those registered for a URL.
 */
public interface ManifestSelector {
    Manifest select(List<Manifest> manifests);
}
