package velrato.android.virtuagym.ui.viewholder;

import android.widget.CompoundButton;

import velrato.android.virtuagym.Virtuagym;

import java.util.Set;

class EquipmentCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final WorkoutEquipmentViewHolder holder;
    private final String equipmentName;

    EquipmentCheckedListener(WorkoutEquipmentViewHolder holder, String equipmentName) {
        this.holder = holder;
        this.equipmentName = equipmentName;
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // the stored set holds the unchecked equipment
        Set<String> user_equipment = Virtuagym.settings.getDisabledEquipment();

        // Checking removes the name from the excluded set, and unchecking adds it. Checking a name
        // not in the set changes nothing.
        if (user_equipment.contains(equipmentName) && isChecked) {
            user_equipment.remove(equipmentName);
        }
        else if (!isChecked) {
            user_equipment.add(equipmentName);
        }

        // Written back on every change so the session holds the new set.
        Virtuagym.settings.setDisabledEquipment(user_equipment);
    }
}
