package com.lorvono.boost.power.speed;

import java.util.HashMap;
import java.util.Map;

/**
 * A connected client of one API, holding its listener registrations by key.
 */
final class ApiClient<O> {
    final Map<RegistrationKey<?>, RegistrationHolder> registrations = new HashMap<>();
}
