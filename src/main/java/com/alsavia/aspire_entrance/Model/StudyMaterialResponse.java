/*
 * Gson envelope for a study-material list: a status flag plus the entries under the JSON key
 * "result", built as StudyMaterialModel items.
 */
package com.alsavia.aspire_entrance.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudyMaterialResponse {

    @SerializedName("status")
    private boolean status;

    /**
     * Gson leaves this null when the reply has no "result" key, so check it before iterating.
     */
    @SerializedName("result")
    private List<StudyMaterialModel> materials;

    public boolean getStatus() {
        return status;
    }

    public List<StudyMaterialModel> getMaterials() {
        return materials;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setMaterials(List<StudyMaterialModel> materials) {
        this.materials = materials;
    }
}
