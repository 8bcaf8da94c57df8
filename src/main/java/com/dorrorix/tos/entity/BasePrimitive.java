package com.dorrorix.tos.entity;

import java.io.Serializable;

/**
 * Base of every primitive. It declares no fields, so Gson and ReflexUtils see only the
 * subclass's own fields.
 */
public class BasePrimitive implements Serializable {

    /**
     * Subclasses with a closed set of codes override this; a plain primitive is always valid.
     */
    public boolean isValid() {
        return true;
    }
}
