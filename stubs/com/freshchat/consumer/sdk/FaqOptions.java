// Stand-in for the Freshchat SDK (no registry here serves it): options of the FAQ screen, which is not rebuilt.
package com.freshchat.consumer.sdk;

import java.util.List;

public class FaqOptions {

    public FaqOptions showFaqCategoriesAsGrid(boolean show) {
        return this;
    }

    public FaqOptions showContactUsOnAppBar(boolean show) {
        return this;
    }

    public FaqOptions showContactUsOnFaqScreens(boolean show) {
        return this;
    }

    public FaqOptions showContactUsOnFaqNotHelpful(boolean show) {
        return this;
    }

    /** The tags the FAQs are filtered by (none: all FAQs). */
    public List<String> tags = List.of();

    /**
     * The title is not kept here, though the SDK shows it over the filtered list.
     */
    public FaqOptions filterByTags(List<String> tags, String filteredViewTitle) {
        this.tags = tags;
        return this;
    }
}
