/*
 * Lists the player traits, 24 in all, each with a lowercase id, a fixed Russian title and
 * description, and a mystic flag, which seven of them set. The enum holds data only; the effects
 * the descriptions promise are carried out elsewhere. titleC and descC turn the id into
 * translation keys, and byId maps a stored id back to its constant.
 */
package com.mivefen.professions;

import net.minecraft.network.chat.Component;

public enum Trait {
    NO_HUNGER("no_hunger", "Неприхотливый", "Голод наступает вдвое медленнее: еда нужна реже.", false),
    SLEEPLESS("sleepless", "Бессонный", "Сон не нужен: фантомы не появляются.", false),
    GENIUS("genius", "Гений", "+25% опыта во всех профессиях.", false),
    SWIFT("swift", "Лёгкая поступь", "+10% к скорости передвижения.", false),
    LUCKY("lucky", "Везунчик", "+1 к удаче (лучше лут).", false),
    VITALITY("vitality", "Живучесть", "Здоровье медленно восстанавливается само, если тебя недавно не били.", false),
    FLEX("flex", "Гибкие суставы", "Прыжок выше, урон от падения меньше на 4 блока.", false),
    IRON_STOMACH("iron_stomach", "Железный желудок", "Иммунитет к эффектам голода (тухлая еда) и яда.", false),
    DIVER("diver", "Лёгкие ныряльщика", "Воздуха под водой хватает втрое дольше, плаваешь быстрее.", false),
    CAT_EYES("cat_eyes", "Кошачьи глаза", "Постоянное ночное зрение.", false),
    THICK_HIDE("thick_hide", "Толстая шкура", "-40% урона от огня и лавы.", false),
    TOUGH_SKIN("tough_skin", "Толстокожий", "+2 к броне.", false),
    LONG_ARMS("long_arms", "Длинные руки", "+1,5 к дальности взаимодействия с блоками и мобами.", false),
    HARDENED("hardened", "Закалённый", "Иммунитет к слабости, замедлению и иссушению.", false),
    FROSTPROOF("frostproof", "Морозостойкий", "Иммунитет к замерзанию в снегу.", false),
    /**
     * The mystic entries sit together here, but STRONG_HAND and STEEL_NERVES after them are not
     * mystic, so declaration order alone does not separate the two groups.
     */
    NINE_LIVES("nine_lives", "Девять жизней", "Смертельный удар оставляет 1 HP. Срабатывает раз в 10 минут.", true),
    MAGNET("magnet", "Добытчик", "Предметы и опыт в радиусе 6 блоков сами летят к тебе (на Shift не притягивает).", true),
    VAMPIRISM("vampirism", "Вампиризм", "10% нанесённого урона возвращается здоровьем.", true),
    CAT_AURA("cat_aura", "Кошачья аура", "Криперы тебя не замечают.", true),
    ENDER_GAZE("ender_gaze", "Взгляд Края", "Эндермены не злятся от взгляда, жемчуг Края не бьёт при телепорте.", true),
    DEAD_SHADOW("dead_shadow", "Тень мертвеца", "Нежить не нападает, пока ты не ударишь первым.", true),
    GOLD_BLOOD("gold_blood", "Золотая кровь", "Пиглины спокойны, даже без золотой брони.", true),
    STRONG_HAND("strong_hand", "Крепкая рука", "+2 к урону в ближнем бою.", false),
    STEEL_NERVES("steel_nerves", "Железные нервы", "Иммунитет к тошноте, слепоте и тьме (варден).", false);

    /**
     * id is what byId matches and the stem of the translation keys; title and desc stay the same
     * text whatever the locale.
     */
    public final String id, title, desc;
    public final boolean mystic;

    Trait(String id, String title, String desc, boolean mystic) {
        this.id = id;
        this.title = title;
        this.desc = desc;
        this.mystic = mystic;
    }

    /**
     * For NO_HUNGER this builds trait.professions.no_hunger.name and .desc, so each id needs
     * matching entries in the language files.
     */
    public Component titleC() { return Component.m_237115_("trait.professions." + id + ".name"); }
    public Component descC() { return Component.m_237115_("trait.professions." + id + ".desc"); }

    /**
     * Linear scan over values(); the match is exact and case-sensitive, so byId("NO_HUNGER")
     * returns null, and so do unknown ids and null. Callers must check the result.
     */
    public static Trait byId(String id) {
        for (Trait t : values()) if (t.id.equals(id)) return t;
        return null;
    }
}
