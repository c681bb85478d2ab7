package com.lorvono.boost.power.speed;

/**
 * Makes one kind of recommended content, by name, once it has checked that the content is valid.
 */
public interface ContentCreator {
    String getName();

    void validate(ContentRecommender.ValidationCallback callback);
}
